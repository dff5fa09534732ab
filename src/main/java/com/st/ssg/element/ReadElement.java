/*
 * Loads every system element from the project's system/ssg-element.xml into SSGContainer's system
 * map, keyed by each node's id attribute. A missing file only logs at debug level and returns; a
 * parse failure becomes an SSGElementException.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.core.Message;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.system.System;

import java.util.List;
import java.util.Queue;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * SSG-elementデータの内容を読み込んて、SSGContainerに配置されている。
 * 
 */
public final class ReadElement {

    private static Logger logger = Logger.getLogger(Element.class);

    /**
     * SSGエレメントを読み込むメイン処理
     * 
     * @throws SSGException
     */
    public void readElement() throws SSGException {
        try {
            String filePath = SSGUtil.getProjectBasePath() + "system/ssg-element.xml";

            // No file means no systems are registered and no tasks are run.
            if (!SSGUtil.checkFileExist(filePath)) {
                logger.debug(Message.getMessage("element.E0004", "システム要素", filePath));
                return;
            }

            Document doc = System.createDocument(filePath);

            // create xpath
            String key = System.addSlashLeft("app", "system");
            // select nodes
            List<org.dom4j.Element> list = doc.selectNodes(key);

            for (org.dom4j.Element element : list) {
                // Each matched node is serialized and parsed again into its own document before
                // the System is built from it.
                System sys = System.getInstanceAll(System.getDocument(element.asXML()));
                SSGContainer.getSystemMap().put(element.attributeValue("id"), sys);
                // execute Task Queue.
                Queue<TaskIF> taskList = SSGContainer.getTaskList();
                // Tasks queued while building this system run before the next system is read.
                while (!taskList.isEmpty()) {
                    taskList.poll().handler(null);
                }
            }
        } catch (DocumentException e) {
            throw new SSGElementException(e, "element.E0001", "システム");
        }
    }
}
