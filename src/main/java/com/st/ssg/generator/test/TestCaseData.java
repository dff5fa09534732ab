/*
 * Loads per-check-type test case templates from an XML resource: initTestCaseData reads the file
 * under the project element base path, and for every data element hands a document built from it
 * to getInstanceAll, which fills a TestCaseData with its check type, description and the texts of
 * its normal and abnormal case elements. The results are returned in a map keyed by each element's
 * type attribute, in document order.
 */
package com.st.ssg.generator.test;

import com.st.ssg.com.SSGUtil;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.ElementConstIF;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

/**
 * テストケースデータ.
 * 
 */
public class TestCaseData extends XMLParse implements ElementConstIF {
    
    /** 説明. **/
    private String description;
    
    /** チェック種別. **/
    private ElementIF.CheckType type;
    
    /** 正常系. **/
    private List<String> normals = new ArrayList<String>();

    /** 異常系. **/
    private List<String> abnormals = new ArrayList<String>();

    /**
     * 初期化処理.
     * @return Map<String, TestCaseData> テストケースデータ
     * @throws SSGElementException 例外
     */
    public static Map<String, TestCaseData> initTestCaseData()
            throws SSGElementException {
        try {
            Map<String, TestCaseData> tMap = new LinkedHashMap<String, TestCaseData>();

            Document doc = createDocument(SSGUtil.getProjectElementBasePath()
                    + "test/ssg-testcase-data.xml");

            String key = addSlashLeft("test", "data");
            // With two data elements of the same type, the later one replaces the earlier value
            // while the key keeps its first position in the LinkedHashMap.
            List<Element> list = doc.selectNodes(key);
            for (Element element : list) {
                tMap.put(element.attributeValue("type"),
                         getInstanceAll(getDocument(element)));
            }
            return tMap;
        } catch (DocumentException ex) {
            // Only XML read failures are translated here; exceptions raised while building an
            // entry, such as an unknown check type, pass through unchanged.
            throw new SSGElementException(ex, "element.E0002", "アプリケーションフレームワーク");
        }
    }

    /**
     * インスタンス作成.
     * 
     * @param doc ドキュメント
     * @return TestCaseData テストケースデータ
     * @throws SSGElementException 例外
     */
    public static TestCaseData getInstanceAll(Document doc) throws SSGElementException {
        TestCaseData check = new TestCaseData();

        String xmlBase = addSlash("data");
        String type = getNodeAttribute(doc, xmlBase, ".", "type");
        // Dashes in the attribute become underscores before the enum lookup, so "a-b" must match a
        // constant named a_b exactly; any other spelling makes valueOf throw
        // IllegalArgumentException.
        check.setType(ElementIF.CheckType.valueOf(type.replace("-", "_")));
        check.setDescription(getNode(doc, xmlBase, "description"));

        String key = xmlBase + "normal" + addSlashLeft("case");
        List<Element> list = doc.selectNodes(key);
        // Case texts are appended in document order to the lists this new instance starts with, so
        // an absent normal or abnormal section leaves its list empty rather than null.
        for (Element element : list) {
            check.getNormals().add(element.getText());
        }
        key = xmlBase + "abnormal" + addSlashLeft("case");
        list = doc.selectNodes(key);
        for (Element element : list) {
            check.getAbnormals().add(element.getText());
        }
        return check;
    }

    /**
     * getter/setter
     */

    /**
     * getDescription.
     *
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * setDescription.
     *
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getType.
     *
     * @return Returns the type.
     */
    public ElementIF.CheckType getType() {
        return type;
    }

    /**
     * setType.
     *
     * @param type The type to set.
     */
    public void setType(ElementIF.CheckType type) {
        this.type = type;
    }

    /**
     * getNormals.
     *
     * @return Returns the normals.
     */
    public List<String> getNormals() {
        // Returns the live list that getInstanceAll appends to, not a copy.
        return normals;
    }

    /**
     * setNormals.
     *
     * @param normals The normals to set.
     */
    public void setNormals(List<String> normals) {
        this.normals = normals;
    }

    /**
     * getAbnormals.
     *
     * @return Returns the abnormals.
     */
    public List<String> getAbnormals() {
        return abnormals;
    }

    /**
     * setAbnormals.
     *
     * @param abnormals The abnormals to set.
     */
    public void setAbnormals(List<String> abnormals) {
        this.abnormals = abnormals;
    }

}
