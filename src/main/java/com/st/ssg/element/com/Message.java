/*
 * Message element loaded from a "message" XML document and written back by toXMLString.
 * getInstanceAll registers the message with SSGContainer by id, then reads the other fields. The
 * hint-message link is not resolved during loading: its ref id is stored as a parameter on a Task,
 * the task is queued, and handler later looks the id up in the container's message map. The hint
 * can therefore name a message loaded later, as long as that message is registered before the task
 * runs.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.core.Task;
import com.st.ssg.core.TaskIF;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;

import java.util.Map;

import org.dom4j.Document;

/**
 *
 * @fileName : Message.java
 *
 */
public class Message extends Element implements TaskIF {

	private String key; // key
	private ElementIF.MessageType type; // 信息区分
	private String content; // 信息内容
	private int paramCount;
	private Message hintMessage;
	
	public static Message getInstanceAll(Document doc) throws SSGException {

		Message message = new Message();
		Task task = new Task();
		task.registryHandler(message);

		String xmlBase = addSlash("message");

		message.setId(getNodeAttribute(doc, xmlBase, ".", "id"));

		// Registering early makes this message findable by other messages' deferred hint lookups.
		SSGContainer.addMessage(message.getId(), message);
		
		message.setKey(getNode(doc, xmlBase, "key"));

		String msgType = getNode(doc, xmlBase, "type");
		// An empty type leaves the type null. Any other text must equal a MessageType constant
		// name, or valueOf throws IllegalArgumentException.
		if (msgType.equals("")) {
			message.setType(null);
		} else {
			message.setType(ElementIF.MessageType.valueOf(msgType));
		}

		message.setContent(getNode(doc, xmlBase, "content"));
		message.setParamCount((Integer) getNode(doc, xmlBase, "param-count", Integer.class));

		String refId = getNodeAttribute(doc, xmlBase, "hint-message", "ref-id");
		// The lookup is queued only when a hint ref id is present.
		if (!StringUtil.isNull(refId)) {
			task.registryParameter("hint-message", refId);
		}
		SSGContainer.addTask(task);
		return message;
	}

	@Override
	public void handler(Object objMap) throws SSGException {

		// The entry pairs a parameter key with the value registered in getInstanceAll. Keys other
		// than "hint-message" are ignored.
		Map.Entry<String, Object> entry = (Map.Entry<String, Object>) objMap;
		String taskKey = entry.getKey();
		Object value = entry.getValue();
		if ("hint-message".equals(taskKey)) {
			// An id with no entry in the message map sets the hint to null.
			setHintMessage( (Message) (SSGContainer.getMessageMap().get(value)));
		}
	}

	public static String toXMLString(Message element) {
		StringBuilder sb = new StringBuilder();
		if (element != null) {
			sb.append(toNodeStart("message", "id", element.getId()));

			sb.append(toNode("key", element.getKey()));
			sb.append(toNode("type", element.getType()));
			sb.append(toNode("content", element.getContent()));
			sb.append(toNode("param-count", element.getParamCount()));

			Message hintMsg = element.getHintMessage();
			// An empty ref-id is written when no hint message is linked.
			String hintMsgId = "";
			if (hintMsg != null) {
				hintMsgId = hintMsg.getId();
			}
			sb.append(toNode("hint-message", "ref-id", hintMsgId));

			sb.append(addBroketEnd("message"));
		}
		return sb.toString();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ElementIF.MessageType getType() {
		return type;
	}

	public void setType(ElementIF.MessageType type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getParamCount() {
		return paramCount;
	}

	public void setParamCount(int paramCount) {
		this.paramCount = paramCount;
	}

	public Message getHintMessage() {
		return hintMessage;
	}

	public void setHintMessage(Message hintMessage) {
		this.hintMessage = hintMessage;
	}
}
