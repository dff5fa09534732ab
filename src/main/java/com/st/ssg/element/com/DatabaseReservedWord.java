/*
 * Holds one reserved word as a name string and a type string. getInstanceAll reads the name and
 * type children below the function path of the given document. toXMLString writes them back under
 * an element of the same name, and returns an empty string for null.
 */
package com.st.ssg.element.com;

import com.st.ssg.element.Element;
import com.st.ssg.element.SSGElementException;

import org.dom4j.Document;

public class DatabaseReservedWord extends Element
{
    public static DatabaseReservedWord getInstanceAll(Document doc) throws SSGElementException
    {
        DatabaseReservedWord df = new DatabaseReservedWord();
        String xmlBase = addSlash("function");
        df.setName(getNode(doc, xmlBase, "name"));
        df.setType(getNode(doc, xmlBase, "type"));
        return df;
    }

    public static String toXMLString(DatabaseReservedWord element)
    {
        StringBuilder sb = new StringBuilder();
        if (element != null)
        {
            sb.append(toNodeStart("function"));
            sb.append(toNode("name", element.getName()));
            sb.append(toNode("type", element.getType()));
            sb.append(addBroketEnd("function"));
        }
        return sb.toString();
    }

    private String name;

    private String type;

    /**
     * Overrides the name accessors of Element with this class's own field.
     */
    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
