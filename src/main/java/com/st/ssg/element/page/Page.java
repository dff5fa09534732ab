/*
 * Reads a page definition from an XML document into a Page and writes a Page back out as XML text.
 * getInstanceAll takes the id, text fields and layout and page patterns from the page node and
 * registers the page in the container's page map. It then parses each nested view page through
 * ViewPage.getInstanceAll and stores it by id in insertion order. toXMLString writes the same
 * fields the other way, hands each view page to ViewPage.toXMLString, and wraps everything in app
 * and pages tags. getInstance picks a loader by the container's run mode.
 */
package com.st.ssg.element.page;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.CoreConstIF;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

//<page id="1" auth-id="auth1">		
//	<display-name>display-name</display-name>
//	<description>description</description>
//	<name>ユーザ編集</name>
//	<file-name>userEdit</file-name>
//	<base-package>base-package</base-package>
//	
//	<view-pages>
//		nodePathを正常に見てきるようにマッピングファイルはここに参照
//	</view-pages>
//	
//	<layout-pattern>HORIZONTAL</layout-pattern> <!-- HORIZONTAL,VERTICAL -->
//	
//	<page-pattern>FORM</page-pattern> <!-- FORM,LIST -->
//</page>
public class Page extends Element {

	/**
	 * ノードネームを提供する
	 */
	@Override
	public String getNodeName() {
		return "page";

	}

	/**
	 * インスタンスオブジェクトを作成する
	 *
	 * @param id
	 * @return
	 */
	public static Page getInstance(String id) throws SSGElementException {

		// TEAM mode takes the DB branch; any other mode takes the XML branch, including a null
		// mode, because equals is called on the constant.
		if (CoreConstIF.MODE.TEAM.equals(SSGContainer.getMode())) {
			// DBから取得する。
			return getInstanceFromDB(id);
		} else {
			// XMLから取得する
			return getInstanceFromXML(id);
		}

	}

	private static Page getInstanceFromDB(String id) throws SSGElementException {
		Page page = new Page();
		return page;
	}

	private static Page getInstanceFromXML(String id) throws SSGElementException {
		Page page = new Page();
		return page;
	}

	/**
	 * すべてXMLから取得する。
	 *
	 * @param doc
	 * @return
	 * @throws SSGException
	 */
	public static Page getInstanceAll(Document doc) throws SSGException {

		Page page = new Page();
		try {

			// xmlBase is derived from the node name page, so every lookup below is anchored at the
			// page element of the given document.
			String xmlBase = addSlash(page.getNodeName());

			page.setId(getNodeAttribute(doc, xmlBase, ".", "id"));
			// The page goes into the shared page map as soon as its id is read, before any other
			// field; if a later step throws, the entry stays there with only its id set.
			SSGContainer.getPageMap().put(page.getId(), page);

			page.setDisplayName(getNode(doc, xmlBase, "display-name"));
			page.setDescription(getNode(doc, xmlBase, "description"));
			page.setName(getNode(doc, xmlBase, "name"));
			page.setFileName(getNode(doc, xmlBase, "file-name"));
			page.setBasePackage(getNode(doc, xmlBase, "base-package"));

			// getNode with a class argument returns Object, so the result is cast to the expected
			// enum; the sample allows HORIZONTAL or VERTICAL.
			ElementIF.LayoutPattern layout = (ElementIF.LayoutPattern) getNode(doc, xmlBase, "layout-pattern",
					ElementIF.LayoutPattern.class);
			page.setLayoutPattern(layout);

			ElementIF.PagePattern pagePattern = (ElementIF.PagePattern) getNode(doc, xmlBase, "page-pattern",
					ElementIF.PagePattern.class);
			page.setPagePattern(pagePattern);

			String key = xmlBase + addSlashLeft("view-pages", "view-page");
			List<org.dom4j.Element> list = doc.selectNodes(key);
			for (org.dom4j.Element element : list) {

				// Each view-page element is serialized and parsed again as its own Document, so
				// ViewPage.getInstanceAll sees it as the root, just as this method sees page.
				Document viewDoc = getDocument(element.asXML());
				// Keyed by the id attribute: a repeated id overwrites the earlier view page but
				// keeps its original position, and a missing id gives a null key.
				page.addViewPage(element.attributeValue("id"), ViewPage.getInstanceAll(viewDoc));
			}

		} catch (DocumentException ex) {
			// Only DocumentException is wrapped here, with code element.E0002; other SSGException
			// types pass through unchanged.
			throw new SSGElementException(ex, "element.E0002", "ページ");
		}

		return page;
	}

	/**
	 * XMLのstring値を取得する。
	 *
	 * @param element
	 * @return
	 */
	public static String toXMLString(Page element) {
		StringBuilder sb = new StringBuilder();
		// Even a null page produces the app and pages wrapper, with an empty page node inside.
		sb.append(addBroketStart("app")).append(addBroketStart("pages"));

		if (element == null) {
			sb.append(toNode("page"));
		} else {
			sb.append(toNodeStart("page", "id", element.getId()));
			sb.append(toNode("display-name", element.getDisplayName()));
			sb.append(toNode("description", element.getDescription()));
			sb.append(toNode("name", element.getName()));
			sb.append(toNode("file-name", element.getFileName()));
			sb.append(toNode("base-package", element.getBasePackage()));

			sb.append(addBroketStart("view-pages"));

			// ViewPage
			if (element.getViewPages() != null) {
				// View pages are written in map order, before layout-pattern and page-pattern,
				// matching the sample layout.
				for (ViewPage view : element.getViewPages().values()) {
					sb.append(ViewPage.toXMLString(view));
				}
			}
			sb.append(addBroketEnd("view-pages"));

			sb.append(toNode("layout-pattern", element.getLayoutPattern()));
			sb.append(toNode("page-pattern", element.getPagePattern()));
			sb.append(addBroketEnd("page"));
		}
		sb.append(addBroketEnd("pages")).append(addBroketEnd("app"));

		return sb.toString();
	}

	/*
	 * --以下はデータ項目
	 */
	private String fileName;
	/**
	 * Starts empty and keeps insertion order, so view pages serialize in parse order; addViewPage
	 * needs it non-null after any setViewPages call.
	 */
	private Map<String, ViewPage> viewPages = new LinkedHashMap<String, ViewPage>();
	private ElementIF.LayoutPattern layoutPattern;
	private ElementIF.PagePattern pagePattern;
	private String basePackage;

	/**
	 * @return the viewPages
	 */
	public Map<String, ViewPage> getViewPages() {
		return viewPages;
	}

	/**
	 * @param viewPages the viewPages to set
	 */
	public void setViewPages(Map<String, ViewPage> viewPages) {
		this.viewPages = viewPages;
	}

	/**
	 *
	 * @param key
	 * @param viewPage
	 */
	public void addViewPage(String key, ViewPage viewPage) {
		this.viewPages.put(key, viewPage);
	}

	/**
	 * @return the layoutPattern
	 */
	public ElementIF.LayoutPattern getLayoutPattern() {
		return layoutPattern;
	}

	/**
	 * @param layoutPattern the layoutPattern to set
	 */
	public void setLayoutPattern(ElementIF.LayoutPattern layoutPattern) {
		this.layoutPattern = layoutPattern;
	}

	/**
	 * @return the basePackage
	 */
	public String getBasePackage() {
		return basePackage;
	}

	/**
	 * @param basePackage the basePackage to set
	 */
	public void setBasePackage(String basePackage) {
		this.basePackage = basePackage;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the pagePattern
	 */
	public ElementIF.PagePattern getPagePattern() {
		return pagePattern;
	}

	/**
	 * @param pagePattern the pagePattern to set
	 */
	public void setPagePattern(ElementIF.PagePattern pagePattern) {
		this.pagePattern = pagePattern;
	}

}
