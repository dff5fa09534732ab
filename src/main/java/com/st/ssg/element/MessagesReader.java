/*
 * Turns a properties bundle into message elements of one system and writes them out as element
 * XML. readFromProperty reads every key of the bundle named by the SSG property
 * "project.message.config.directory" into a fresh map of Message objects, then writeMessageXML
 * attaches that map to the system element, loading all elements first if the container lacks it,
 * and runs the element writer. baseElementId must be set before readFromProperty, since it both
 * prefixes each message id and picks the system; within this class only main sets it.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.Message;
import com.st.ssg.element.system.System;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * is a tool to read the message properties and create messages as system element.
 * 
 */
public final class MessagesReader implements MessageIF, ConstIF {

    private static Logger logger = Logger.getLogger(MessagesReader.class);

    /**
     * Keyed by the bare bundle key, not by the prefixed id; replaced with a new map on each
     * readFromProperty call.
     */
    private Map<String, Message> messages;

    private String baseElementId;

    /**
     * Message sources named by main's first argument; only PROPERTY leads to any work.
     */
    private static enum Resource {
        PROPERTY, XML, EXCEL
    }

    /**
     * read messages from property.
     * 
     * @throws SSGException
     */
    public void readFromProperty() throws SSGException {
        // Passed to ResourceBundle.getBundle as a base name, so it is resolved on the classpath
        // and not as a file path.
        String msgFullPath = Property.getSSGProperty("project.message.config.directory");

        messages = new HashMap<String, Message>();

        Message msg;
        for (String messageKey : getKeyList(msgFullPath)) {
            // For example, baseElementId "sys" and key "E0001" give the id "sys.E0001".
            String msgId = baseElementId + "." + messageKey;
            String msgText = getProperty(msgFullPath, messageKey);
            msg = new Message();
            msg.setId(msgId);
            msg.setKey(messageKey);
            msg.setContent(msgText);
            // Counts only unbroken placeholders from {0} upward: "{0} and {1}" gives 2, while
            // "{1}" alone gives 0.
            msg.setParamCount(getMessageParametersCnt(msgText));
            msg.setHintMessage(null);
            messages.put(messageKey, msg);
        }

        // last step write to xml
        writeMessageXML();
    }

    // counts the consecutive placeholders {0}, {1}, ... in the message text
    private int getMessageParametersCnt(String msgText) {
        int index = 0;
        // Stops at the first index whose placeholder is absent, so the result is the lowest
        // missing index.
        while (msgText.indexOf("{" + String.valueOf(index) + "}") != -1) {
            index++;
        }

        return index;
    }

    /**
     * write message to xml.
     * 
     * @throws SSGException
     * 
     */
    private void writeMessageXML() throws SSGException {

        try {
            // get system element
            ElementIF baseElement = SSGContainer.getElement(baseElementId);
            // if baseElement not created, execute XMLElementReader
            if (baseElement == null) {
                XMLElementReader xmlReader = new XMLElementReader();
                xmlReader.readElement();
            }

            // Looked up again because readElement fills the container; if the id is still unknown
            // or is not a System, the cast below throws and is wrapped as XMLIO.E0001.
            baseElement = SSGContainer.getElement(baseElementId);

            // set messages
            ((System) baseElement).setMessages(this.messages);
            // the writer writes the messages of a system marked as updated
            ((System) baseElement).setUpdateFlg(true);

            // Output goes to the project base path plus the "project.element.directory" property.
            XMLElementWriter writer = new XMLElementWriter();
            writer.setOutPath(SSGUtil.getProjectBasePath()
                    + Property.getSSGProperty("project.element.directory"));
            // write message
            writer.writeXML();

        } catch (SSGException e) {
            // Passed through unchanged so the original error id reaches the caller; only other
            // exceptions are wrapped below.
            throw e;
        } catch (Exception e) {
            throw new SSGElementException(e, "XMLIO.E0001", "システム");
        }
    }

    private String getProperty(String fileName, String key) {
        ResourceBundle rb = ResourceBundle.getBundle(fileName);
        if (rb == null) {
            logger.error("ファイル：" + fileName + "ロード失敗しました。");
        }
        // getString throws MissingResourceException when the key is absent.
        return rb.getString(key);
    }

    private List<String> getKeyList(String fileName) {
        ResourceBundle rb = ResourceBundle.getBundle(fileName);
        if (rb == null) {
            logger.error("ファイル：" + fileName + "ロード失敗しました。");
        }
        // getKeys also yields keys inherited from parent bundles, in no fixed order.
        Enumeration<String> eu = rb.getKeys();
        List<String> listKey = new ArrayList<String>();

        while (eu.hasMoreElements()) {
            listKey.add(eu.nextElement());
        }

        return listKey;
    }

    public static void main(String[] args) {

        // Needs exactly two arguments: the Resource name and the system element id.
        if (args.length != 2) {
            logger.error("Parameter is error!");
            logger.error("Usage:");
            logger.error("    MessagesReader <type>" + "<baseElementId>");
            logger.error("\n");
            logger.error("Parameter:");
            logger.error("    type    the Resoure of Messages.");
            logger.error("    baseElementId    the Id of baseElement.");

            return;
        }

        try {
            MessagesReader rp = new MessagesReader();
            rp.baseElementId = args[1];

            // An unknown name makes valueOf throw IllegalArgumentException, which the generic
            // catch logs; XML and EXCEL do nothing.
            switch (Resource.valueOf(args[0])) {
            case PROPERTY:
                rp.readFromProperty();
                break;
            default:
                break;
            }
        } catch (SSGException se) {
            logger.error(se.getMessage(), se);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }
}
