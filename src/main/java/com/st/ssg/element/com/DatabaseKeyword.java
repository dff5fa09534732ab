/*
 * Holds a database's keyword vocabulary together with its database type: reserved words with their
 * types, data types, SQL statements, multi-word keywords, operators and functions. getInstanceAll
 * builds it from a parsed XML document one section at a time. addInstance merges another instance
 * into this one. toXMLString writes it back in the same section order, so its output can be read
 * again by getInstanceAll. Each collection is an insertion-ordered map keyed by name, so entries
 * keep the order in which they were first added, and a repeated name replaces the earlier value in
 * place.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.SSGElementException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;

public class DatabaseKeyword extends Element
{
    /**
     * Set from the type attribute of the database root element. addInstance leaves it unchanged,
     * and toXMLString calls toString on it, so it must be non-null before serialising.
     */
    private ElementIF.DatabaseType type;

    /**
     * Reserved words keyed by name. The LinkedHashMap keeps document order, and a later word with
     * the same name replaces the earlier value but keeps its position.
     */
    private Map<String, DatabaseReservedWord> bases = new LinkedHashMap<String, DatabaseReservedWord>();

    /**
     * This map and the string maps below store each name as both key and value, so each acts as an
     * ordered set of names; toXMLString writes only the values.
     */
    private Map<String, String> dataTypes = new LinkedHashMap<String, String>();

    private Map<String, String> sqlStatements = new LinkedHashMap<String, String>();

    private Map<String, String> multiKeywords = new LinkedHashMap<String, String>();

    private Map<String, String> operators = new LinkedHashMap<String, String>();

    /**
     * Functions keyed by the name child of each function entry; each value is the whole entry as
     * parsed by DatabaseFunction.getInstanceAll.
     */
    private Map<String, DatabaseFunction> functions = new LinkedHashMap<String, DatabaseFunction>();

    /**
     * Reads a document rooted at database into one new instance. Each section is found by passing
     * an XPath expression to selectNodes; a section that is absent or empty yields no nodes and
     * leaves its map empty. Parse failures are rethrown as SSGElementException with code
     * element.E0002, and other SSGException failures with element.E0001, both tagged database.
     */
    public static DatabaseKeyword getInstanceAll(Document doc) throws SSGElementException
    {
        DatabaseKeyword dbk = new DatabaseKeyword();
        try
        {
            String xmlBase = addSlash("database");
            // The enum class is passed to getNodeAttribute and its result is cast to DatabaseType,
            // so that helper turns the attribute text into the enum value.
            dbk.setType((ElementIF.DatabaseType) getNodeAttribute(doc, xmlBase, ".", "type",
                    ElementIF.DatabaseType.class));
            String key = xmlBase + "bases" + addSlashLeft("base");
            List<org.dom4j.Element> list = doc.selectNodes(key);
            for (org.dom4j.Element element : list)
            {
                // Each matched element is serialised and reparsed into a document of its own, so
                // the lookups rooted at base see only this entry and not the whole file;
                // getDocument is the source of the DocumentException caught below.
                Document itemDoc = getDocument(element.asXML());
                DatabaseReservedWord drw = new DatabaseReservedWord();
                String nodeName = getNode(itemDoc, addSlash("base"), "name");
                String nodeType = getNode(itemDoc, addSlash("base"), "type");
                drw.setName(nodeName);
                drw.setType(nodeType);
                // Keyed by name: for two entries named X with types A and then B, the map ends
                // with one X of type B.
                dbk.addBases(nodeName, drw);
            }

            key = xmlBase + "datatypes" + addSlashLeft("datatype");
            List<org.dom4j.Element> dataTypelist = doc.selectNodes(key);
            for (org.dom4j.Element element : dataTypelist)
            {
                Document itemDoc = getDocument(element.asXML());
                String nodeValue = getNode(itemDoc, addSlash("datatype"), "name");
                dbk.addDataType(nodeValue, nodeValue);
            }

            key = xmlBase + "sql-statements" + addSlashLeft("sql-statement");
            List<org.dom4j.Element> sqlStatementlist = doc.selectNodes(key);
            for (org.dom4j.Element element : sqlStatementlist)
            {
                Document itemDoc = getDocument(element.asXML());
                String nodeValue = getNode(itemDoc, addSlash("sql-statement"), "name");
                dbk.addSqlStatement(nodeValue, nodeValue);
            }

            key = xmlBase + "multi-keywords" + addSlashLeft("multi-keyword");
            List<org.dom4j.Element> multiKeywordlist = doc.selectNodes(key);
            for (org.dom4j.Element element : multiKeywordlist)
            {
                Document itemDoc = getDocument(element.asXML());
                String nodeValue = getNode(itemDoc, addSlash("multi-keyword"), "name");
                dbk.addMultiKeyword(nodeValue, nodeValue);
            }

            key = xmlBase + "operators" + addSlashLeft("operator");
            List<org.dom4j.Element> operatorlist = doc.selectNodes(key);
            for (org.dom4j.Element element : operatorlist)
            {
                Document itemDoc = getDocument(element.asXML());
                String nodeValue = getNode(itemDoc, addSlash("operator"), "name");
                dbk.addOperator(nodeValue, nodeValue);
            }

            key = xmlBase + "functions" + addSlashLeft("function");
            List<org.dom4j.Element> functionList = doc.selectNodes(key);
            for (org.dom4j.Element element : functionList)
            {
                Document itemDoc = getDocument(element.asXML());
                // The name read from the reparsed entry becomes the key, and the same entry
                // document is passed whole to DatabaseFunction for its remaining fields.
                dbk.addFunction(getNode(itemDoc, addSlash("function"), "name"), DatabaseFunction
                        .getInstanceAll(itemDoc));
            }

            return dbk;
        }
        catch (DocumentException ex)
        {
            throw new SSGElementException(ex, "element.E0002", "database");
        }
        catch (SSGException e)
        {
            throw new SSGElementException(e, "element.E0001", "database");
        }
    }

    /**
     * Merges every entry of another non-null instance into this one, map by map. putAll overwrites
     * values for names already present, which keep their old position, and appends new names at
     * the end. For example, operators [=, <] merged with [<, >] give [=, <, >].
     */
    public void addInstance(DatabaseKeyword element)
    {
        this.bases.putAll(element.getBases());
        this.dataTypes.putAll(element.getDataTypes());
        this.sqlStatements.putAll(element.getSqlStatements());
        this.multiKeywords.putAll(element.getMultiKeywords());
        this.operators.putAll(element.getOperators());
        this.functions.putAll(element.getFunctions());

    }

    /**
     * Serialises an instance to an XML fragment in the order getInstanceAll reads it: a database
     * element carrying the type attribute, then the six section elements. A null instance yields
     * an empty string. Each section wrapper is written even when its map is null or empty, so the
     * fragment always contains all six sections.
     */
    public static String toXMLString(DatabaseKeyword element)
    {
        StringBuilder sb = new StringBuilder();
        if (element != null)
        {
            sb.append(toNodeStart("database", "type", element.getType().toString()));

            sb.append(toNodeStart("bases"));
            if (element.getBases() != null && !element.getBases().isEmpty())
            {
                Iterator<Map.Entry<String, DatabaseReservedWord>> bases = element.getBases().entrySet().iterator();
                while (bases.hasNext())
                {
                    Map.Entry<String, DatabaseReservedWord> baseEntry = bases.next();
                    sb.append(toNodeStart("base"));
                    // Bases are written here field by field, giving base elements with name and
                    // type children that match the path the loader queries.
                    sb.append(toNode("name", baseEntry.getValue().getName()));
                    sb.append(toNode("type", baseEntry.getValue().getType()));
                    sb.append(addBroketEnd("base"));
                }
            }
            sb.append(addBroketEnd("bases"));

            sb.append(toNodeStart("datatypes"));
            if (element.getDataTypes() != null && !element.getDataTypes().isEmpty())
            {
                Iterator<Map.Entry<String, String>> dataTypes = element.getDataTypes().entrySet().iterator();
                while (dataTypes.hasNext())
                {
                    Map.Entry<String, String> dataTypeEntry = dataTypes.next();
                    sb.append(toNodeStart("datatype"));
                    // Only the value is written; since the loader stores each name as both key and
                    // value, reading the output back rebuilds the same map.
                    sb.append(toNode("name", dataTypeEntry.getValue()));
                    sb.append(addBroketEnd("datatype"));
                }
            }
            sb.append(addBroketEnd("datatypes"));

            sb.append(toNodeStart("sql-statements"));
            if (element.getSqlStatements() != null && !element.getSqlStatements().isEmpty())
            {
                Iterator<Map.Entry<String, String>> sqlStatements = element.getSqlStatements().entrySet().iterator();
                while (sqlStatements.hasNext())
                {
                    Map.Entry<String, String> sqlStatementEntry = sqlStatements.next();
                    sb.append(toNodeStart("sql-statement"));
                    sb.append(toNode("name", sqlStatementEntry.getValue()));
                    sb.append(addBroketEnd("sql-statement"));
                }
            }
            sb.append(addBroketEnd("sql-statements"));

            sb.append(toNodeStart("multi-keywords"));
            if (element.getMultiKeywords() != null && !element.getMultiKeywords().isEmpty())
            {
                Iterator<Map.Entry<String, String>> multiKeywords = element.getMultiKeywords().entrySet().iterator();
                while (multiKeywords.hasNext())
                {
                    Map.Entry<String, String> multiKeywordEntry = multiKeywords.next();
                    sb.append(toNodeStart("multi-keyword"));
                    sb.append(toNode("name", multiKeywordEntry.getValue()));
                    sb.append(addBroketEnd("multi-keyword"));
                }
            }
            sb.append(addBroketEnd("multi-keywords"));

            sb.append(toNodeStart("operators"));
            if (element.getOperators() != null && !element.getOperators().isEmpty())
            {
                Iterator<Map.Entry<String, String>> operators = element.getOperators().entrySet().iterator();
                while (operators.hasNext())
                {
                    Map.Entry<String, String> operatorEntry = operators.next();
                    sb.append(toNodeStart("operator"));
                    sb.append(toNode("name", operatorEntry.getValue()));
                    sb.append(addBroketEnd("operator"));
                }
            }
            sb.append(addBroketEnd("operators"));

            sb.append(toNodeStart("functions"));
            if (element.getFunctions() != null && !element.getFunctions().isEmpty())
            {
                // Map keys are not written; each function serialises itself through
                // DatabaseFunction.toXMLString.
                for (DatabaseFunction databaseFunction : element.getFunctions().values())
                {
                    sb.append(DatabaseFunction.toXMLString(databaseFunction));
                }
            }
            sb.append(addBroketEnd("functions"));

            sb.append(addBroketEnd("database"));
        }
        return sb.toString();
    }

    public ElementIF.DatabaseType getType()
    {
        return type;
    }

    public void setType(ElementIF.DatabaseType type)
    {
        this.type = type;
    }

    /**
     * The getters return the live maps, so changes made through them alter this instance;
     * addInstance reads the other instance through these getters.
     */
    public Map<String, DatabaseReservedWord> getBases()
    {
        return bases;
    }

    /**
     * The setters store the given map itself, so later add calls write into the caller's map.
     */
    public void setBases(Map<String, DatabaseReservedWord> bases)
    {
        this.bases = bases;
    }

    /**
     * Adds or replaces the entry under key; the loader passes the word's name as the key.
     */
    public void addBases(String key, DatabaseReservedWord base)
    {
        this.bases.put(key, base);
    }

    public Map<String, String> getDataTypes()
    {
        return dataTypes;
    }

    public void setDataTypes(Map<String, String> dataTypes)
    {
        this.dataTypes = dataTypes;
    }

    public void addDataType(String key, String dataType)
    {
        this.dataTypes.put(key, dataType);
    }

    public Map<String, String> getSqlStatements()
    {
        return sqlStatements;
    }

    public void setSqlStatements(Map<String, String> sqlStatements)
    {
        this.sqlStatements = sqlStatements;
    }

    public void addSqlStatement(String key, String sqlStatement)
    {
        this.sqlStatements.put(key, sqlStatement);
    }

    public Map<String, String> getMultiKeywords()
    {
        return multiKeywords;
    }

    public void setMultiKeywords(Map<String, String> multiKeywords)
    {
        this.multiKeywords = multiKeywords;
    }

    public void addMultiKeyword(String key, String multiKeyword)
    {
        this.multiKeywords.put(key, multiKeyword);
    }

    public Map<String, String> getOperators()
    {
        return operators;
    }

    public void setOperators(Map<String, String> operators)
    {
        this.operators = operators;
    }

    public void addOperator(String key, String operator)
    {
        this.operators.put(key, operator);
    }

    public Map<String, DatabaseFunction> getFunctions()
    {
        return functions;
    }

    public void setFunctions(Map<String, DatabaseFunction> functions)
    {
        this.functions = functions;
    }

    public void addFunction(String key, DatabaseFunction function)
    {
        this.functions.put(key, function);
    }
}
