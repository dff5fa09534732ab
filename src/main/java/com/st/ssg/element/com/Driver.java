/*
 * Holds four database connection settings, read from the children of a driver element: driver
 * class, URL, user and password. getInstanceAll reads each child under the driver path of the
 * given document. toXMLString writes the same four children back, or returns an empty string for
 * null.
 */
package com.st.ssg.element.com;

import com.st.ssg.element.Element;

import org.dom4j.Document;

public class Driver extends Element
{

    private String driverClass;

    private String url;

    private String user;

    private String password;

    /**
     * Returns the element name this class corresponds to, which matches the path getInstanceAll
     * reads.
     */
    @Override
    public String getNodeName()
    {
        return "driver";
    }

    public static Driver getInstanceAll(Document doc)
    {
        Driver driver = new Driver();
        String xmlBase = addSlash("driver");
        driver.setDriverClass(getNode(doc, xmlBase, "driver-class"));
        driver.setUrl(getNode(doc, xmlBase, "url"));
        driver.setUser(getNode(doc, xmlBase, "user"));
        driver.setPassword(getNode(doc, xmlBase, "password"));
        return driver;
    }

    /**
     * Writes only the four child nodes, in the order they are read, with no enclosing driver
     * element around them.
     */
    public static String toXMLString(Driver element)
    {
        StringBuilder sb = new StringBuilder();
        if (element != null)
        {
            sb.append(toNode("driver-class", element.getDriverClass()));
            sb.append(toNode("url", element.getUrl()));
            sb.append(toNode("user", element.getUser()));
            sb.append(toNode("password", element.getPassword()));
        }
        return sb.toString();
    }

    public String getDriverClass()
    {
        return driverClass;
    }

    public void setDriverClass(String driverClass)
    {
        this.driverClass = driverClass;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
