/*
 * Loads system/ssg-element.xml under the project element base path, builds a System element for
 * each matching system node and registers it in SSGContainer's system map under the node's id
 * attribute. After each registration it drains the container's task queue. A missing file is only
 * logged at debug level and leaves the map unchanged, and parse errors are rethrown as
 * SSGElementException.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.core.Message;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.system.System;

import java.util.List;
import java.util.Queue;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;

/**
 * <pre>
 * システム要素ファイル読込
 * </pre>
 */
public final class XMLElementReader implements MessageIF {

	/**
	 * ロガー
	 */
	private static Logger logger = Logger.getLogger(Element.class);

	public void readElement() throws SSGException {

		try {
			String path = SSGUtil.getProjectElementBasePath() + "system/ssg-element.xml";
			if (!SSGUtil.checkFileExist(path)) {
				logger.debug(Message.getMessage("element.E0004", "const.system.element", path));
				return;
			}
			Document doc = System.createDocument(path);
			String key = System.addSlashLeft("app", "system");
			List<org.dom4j.Element> list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {
				// Each node is reserialised with asXML and parsed again, so the document passed to
				// getInstanceAll holds only that one system.
				System sys = System.getInstanceAll(System.getDocument(element.asXML()));
				SSGContainer.getSystemMap().put(element.attributeValue("id"), sys);

				// 読込後に登録されたタスクを実行
				Queue<TaskIF> taskList = SSGContainer.getTaskList();
				// Queued tasks run with a null argument right after their system is stored in the
				// map, and draining empties the queue so no task runs twice.
				while (!taskList.isEmpty()) {
					TaskIF task = taskList.poll();
					task.handler(null);
				}
			}
		} catch (DocumentException e) {
			throw new SSGElementException(e, "XMLIO.E0001", "const.system");
		}
	}
}
