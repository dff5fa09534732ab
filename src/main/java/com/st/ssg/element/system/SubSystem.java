/*
 * Builds a sub-system element from a dom4j document and writes it back out as XML text.
 * getInstanceAll reads the id attribute and text nodes, then the common packages. It then resolves
 * each schema reference against the container's shared schema map and loads pages from the file
 * named by the pages src attribute. toXMLString emits the same nodes in a fixed order and lists
 * schemas by the id each Schema reports. It names the pages file from the sub-system name rather
 * than from any stored path.
 */
package com.st.ssg.element.system;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.NodeMap;
import com.st.ssg.element.db.Schema;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

public class SubSystem extends System
{

    /**
     * Kept in insertion order and keyed by ref-id, so toXMLString lists schemas in the order they
     * were read; a repeated ref-id replaces the earlier entry but keeps its first position.
     */
    private Map<String, Schema> schemas = new LinkedHashMap<String, Schema>();
    
    /**
     * コンストラクタ
     */
    public SubSystem()
    {
    
    }

    public String getNodeName() 
    {
        return "sub-system";
    }

    public static SubSystem getInstanceAll(Document doc) throws SSGException 
    {
        SubSystem element = new SubSystem();
        // ルートノード
        String xmlBase = addSlash("sub-system");

        // IDを取得
        element.setId(getNodeAttribute(doc, xmlBase,
                ".", "id"));
        element.setDisplayName(getNode(doc, xmlBase, "display-name"));
        element.setDescription(getNode(doc, xmlBase, "description"));
        element.setName(getNode(doc, xmlBase, "name"));
        element.setBasePackage(getNode(doc, xmlBase, "base-package"));
        // コモンパッケージリスト取得
        element.setCommonPackages(getNodeMap(doc, xmlBase, "common-packages"));

        // スキーマ処理
        String key = addSlashLeft("sub-system", "schemas", "schema");
        List<Element> list = doc.selectNodes(key);
        for (Element ele : list)
        {
            // The raw ref-id attribute is both the map key here and the lookup key into the
            // container's schema map, so that map is expected to hold every referenced id when
            // this runs.
            element.addSchema(
                    ele.attributeValue("ref-id"),(Schema) SSGContainer.getSchemaMap().get(ele.attributeValue("ref-id")));
        }
        // ページ処理
        key = addSlashLeft("sub-system", "pages");
        // The key variable is reused: it now holds the src attribute value, which getPage takes as
        // the source of the pages.
        key = getNodeAttribute(doc,key,"src");
        // ページをXMLから作成
        getPage(element, key);

        return element;
    }

    public static String toXMLString(SubSystem element) {
        StringBuilder sb = new StringBuilder();

        if (element != null) {
            sb.append(toNodeStart("sub-system","id",element.getId()));
            sb.append(toNode("display-name",element.getDisplayName()));
            sb.append(toNode("description",element.getDescription()));
            sb.append(toNode("name",element.getName()));
            sb.append(toNode("base-package",element.getBasePackage()));
            // The common-packages and schemas wrapper tags are written even when their map is
            // null, giving empty elements.
            sb.append(addBroketStart("common-packages"));
            if(element.getCommonPackages()!=null)
            {
                for(NodeMap node : element.getCommonPackages().values())
                {
                    sb.append(NodeMap.toXMLString(node));
                }
            }
            sb.append(addBroketEnd("common-packages"));
            sb.append(addBroketStart("schemas"));
            if(element.getSchemas()!=null)
            {
                for(Iterator<Schema> ite=element.getSchemas().values().iterator();ite.hasNext();)
                {
                    sb.append(toNode("schema","ref-id",ite.next().getId()));
                }
            }
            sb.append(addBroketEnd("schemas"));
            
            // For a name of sales this yields pages/sales/ssg-element-pages.xml.
            String path = MessageFormat.format("pages/{0}/ssg-element-pages.xml",element.getName());
            sb.append(toNode("pages", "src", path));
            sb.append(addBroketEnd("sub-system"));
         
        }
        return sb.toString();
    }

    /**
     * @return schemas
     */
    public Map<String, Schema> getSchemas() {
        return schemas;
    }

    /**
     * @param schemas schemas
     */
    public void setSchemas(Map<String, Schema> schemas) {
        this.schemas = schemas;
    }
    
    public void addSchema(String key,Schema schema)
    {
        schemas.put(key, schema);
    }
}
