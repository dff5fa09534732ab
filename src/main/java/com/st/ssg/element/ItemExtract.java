package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Message;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.ElementConstIF.ItemExpType;
import com.st.ssg.element.com.Database;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.db.DBObject;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.PageItemBlock;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.element.system.System;
import com.st.ssg.expression.SqlCompiler;
import com.st.ssg.expression.SqlToken;
import com.st.ssg.expression.SqlToken.TokenType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * create SqlToken from reference itemExpression.
 * 
 */
public abstract class ItemExtract {

    // sql expression type.
    public enum SqlWordType {
        CONDITION, ORDER_BY, GROUP_BY,
    }

    private static Log logger = LogFactory.getLog(ItemExtract.class);

    /**
     * Set by the first clause marker getItems meets: a WHERE-type keyword, GROUP BY, ORDER BY or
     * any operator. setSqlWordType ignores later values, so it never changes after that.
     */
    private SqlWordType sqlWordType;

    private Element element;

    // expression.
    private String expression;

    // default schema
    private Schema defaultSchema;

    // local variable block
    private ElementIF pageItemBlock;

    // local variable Map
    private Map<String, SqlToken> tokenList = new HashMap<String, SqlToken>();

    // expression type.
    private ItemExpType type;

    /**
     * The default schema comes from the system whose id equals the element's id. If that system or
     * its database is missing, defaultSchema stays null.
     */
    public ItemExtract(Element element, String expression) throws SSGElementException {
        setElement(element);
        setExpression(expression);
        setDefaultSchema(element.getId());
    }

    /**
     * No element or default schema is set here. Call setDefaultSchema before getItems if table and
     * column lookups need a schema.
     */
    public ItemExtract(String expression) throws SSGElementException {
        setExpression(expression);
    }

    /**
     * create SqlToken from reference itemExpression.
     * 
     * @return SqlToken list
     * 
     * @throws SSGException
     */
    public List<SqlToken> getItems() throws SSGException {
        // Compiles the expression, then resolves each NAME token in order. It tries a table first,
        // then an output column and/or a page item, depending on type. Each resolution is cached
        // by name in tokenList, so a repeated name is looked up once and later occurrences copy
        // the first result.
        SqlCompiler compiler = new SqlCompiler();
        // compile
        compiler.check(getExpression());
        // SqlToken container.
        List<SqlToken> nameList = compiler.getTokenList();

        // Subclass hook that sees the compiled tokens before any name is resolved.
        beforeLogic(nameList);

        for (SqlToken token : nameList) {
            // get token name
            String name = token.getName();

            // Only the first marker counts. For "a = 1 ORDER BY b" the operator sets CONDITION and
            // the later ORDER BY is ignored.
            if (token.getTokenType() == TokenType.KEYWORD) {
                // where
                if ("WHERE".equalsIgnoreCase(SqlCompiler.getReservedWordType(name))) {
                    setSqlWordType(SqlWordType.CONDITION);
                }
                // group by
                else if ("GROUP BY".equalsIgnoreCase(name)) {
                    setSqlWordType(SqlWordType.GROUP_BY);
                }
                // order by
                else if ("ORDER BY".equalsIgnoreCase(name)) {
                    setSqlWordType(SqlWordType.ORDER_BY);
                }
            } else {
                // An operator without any WHERE keyword still marks the expression as a CONDITION.
                if (token.getTokenType() == TokenType.OPERATOR) {
                    setSqlWordType(SqlWordType.CONDITION);
                }
            }

            // Only non-empty NAME tokens are looked up; every other token type passes through
            // unchanged.
            if (token.getTokenType() == TokenType.NAME && !StringUtil.isNull(name)) {

                // tokenList outlives a single call and can be replaced with setTokenList, so names
                // resolved earlier on this instance reuse that result.
                if (tokenList.containsKey(name)) {
                    token.setToken(tokenList.get(name));

                } else {
                    // get DBObject
                    if (!this.getDBObject(token)) {

                        // A null type behaves like MIX.
                        ItemExpType type = getType();
                        // first get from outputItem, then from inputItem.
                        if (StringUtil.isNull(type) || ItemExpType.MIX == type) {

                            // MIX: a matching column wins, and page items are searched only when
                            // no column is found.
                            if (!getOutputItems(token)) {
                                getInputItems(token);
                            }
                        }
                        // ItemExpType.PAGE:only from inputItem.
                        else if (ItemExpType.PAGE == type) {

                            getInputItems(token);
                        }
                        // ItemExpType.DB:only from outputItem.
                        else if (ItemExpType.DB == type) {
                            getOutputItems(token);
                        }
                    }

                    // Cached even when every lookup failed, so a missing name is logged only once
                    // per instance.
                    tokenList.put(name, token);
                }
            }

        }

        // Subclass hook run after every name has been resolved.
        afterLogic(nameList);

        return nameList;
    }

    /**
     * get DBObject.
     * 
     * @param token
     * @return always false
     * @throws SSGElementException
     */
    private boolean getDBObject(SqlToken token) throws SSGElementException {
        // Returns false in every case. A name that matches a table is still passed on to the
        // column and page-item lookups.
        String name = token.getName();

        // set DBObject
        DBObject dbObject = SSGUtil.getRefenrenceDBObject(defaultSchema, name);
        if (dbObject != null) {
            token.setToken(dbObject, TokenType.DB_TABLE);
        }

        return false;
    }

    /**
     * get from OutputItem.
     * 
     * @param token
     * @return
     * @throws SSGElementException
     */
    private boolean getOutputItems(SqlToken token) throws SSGElementException {
        // A missing column is only a warning. Returning false lets MIX fall back to page items.
        String name = token.getName();

        // set OUTPUT
        Column column = SSGUtil.getReferenceColumn(defaultSchema, name);
        if (column == null) {
            logger.warn(Message.getMessage("sql.expression.E0001", name));
            // output warn message continue
            return false;
        }

        // setOutputItem is reached only with a found, non-null column.
        token.setToken(column, TokenType.DB_COLUMN);
        // set outputItem
        setOutputItem(name, column);

        return true;
    }

    /**
     * get from InputItem.
     * 
     * @param token
     * @throws SSGElementException
     */
    private boolean getInputItems(SqlToken token) throws SSGElementException {
        String nameExp = token.getName();

        // split "block.item" into block name and item name
        String name = "";
        String blockName = "";
        // Splits at the first dot only. "blk.a.b" gives block "blk" and item "a.b". A leading dot
        // (index 0) or no dot keeps the whole text as the item name, with no block filter. A null
        // or empty name leaves both empty.
        if (StringUtil.isNotNull(nameExp)) {
            int index = nameExp.indexOf(".");
            if (index > 0) {
                name = nameExp.substring(index + 1);
                blockName = nameExp.substring(0, index);
            } else {
                name = nameExp;
            }
        }

        // get from pageItem block
        PageItem pageItem = SSGContainer.getPageItemFromName(name, pageItemBlock);

        // get from view page
        if (pageItem == null) {
            // The local block is searched by item name alone, ignoring any block prefix. Only if
            // that fails are the view page's blocks searched, limited to the block whose title
            // equals the prefix when one was given.
            ElementIF viewPage = getPageView();
            // If getPageView is not a ViewPage, nothing more is searched and the item is reported
            // missing.
            if (viewPage instanceof ViewPage) {
                Map<String, PageItemBlock> pageItemBlocks = ((ViewPage) viewPage).getPageItemBlocks();

                if (pageItemBlocks == null || pageItemBlocks.isEmpty()) {
                    // 同Page所属的PageItem块并未找到该项目名（{0}）
                    logger.error(Message.getMessage("sql.expression.E0002", name));
                    // output error message continue.
                    return false;
                }

                // The first block, in map iteration order, that contains the name wins.
                for (PageItemBlock pib : pageItemBlocks.values()) {
                    if (pib == null) {
                        continue;
                    }
                    // check pageItemBlock name
                    if (StringUtil.isNotNull(blockName)
                            && !blockName.equals(pib.getTitle())) {
                        continue;
                    }
                    pageItem = SSGContainer.getPageItemFromName(name, pib);
                    if (pageItem != null) {
                        break;
                    }
                }
            }
        }

        if (pageItem != null) {
            token.setToken(pageItem, TokenType.PAGE_ITEM);
            // set inputItem
            setInputItem(name, pageItem);
        } else {
            // 同Page所属的PageItem块并未找到该项目名（{0}）
            logger.error(Message.getMessage("sql.expression.E0002", name));
            // output error message continue.
            return false;
        }
        return true;
    }

    /**
     * get default schema
     * 
     * @param id
     *            system id
     * @throws SSGElementException
     */
    private void setDefaultSchema(String id) throws SSGElementException {
        // A missing system or database leaves defaultSchema unchanged.
        System system = SSGContainer.getSystem(id);
        if (system != null) {
            Database database = system.getDatabase();
            if (database != null) {
                setDefaultSchema(database.getDefaultSchema());
            }
        }
    }

    protected void beforeLogic(List<SqlToken> tokenList) {
    }

    protected void afterLogic(List<SqlToken> tokenList) {
    }

    protected abstract void setOutputItem(String name, Column column);

    protected abstract void setInputItem(String name, PageItem pageItem);

    /**
     * @return pageView
     */
    protected abstract ElementIF getPageView();

    /**
     * @return defaultSchema
     */
    public Schema getDefaultSchema() {
        return defaultSchema;
    }

    /**
     * @param defaultSchema
     *            the defaultSchema to set
     */
    public void setDefaultSchema(Schema defaultSchema) {
        this.defaultSchema = defaultSchema;
    }

    /**
     * @return the pageItemBlock
     */
    public ElementIF getPageItemBlock() {
        return pageItemBlock;
    }

    /**
     * @param pageItemBlock
     *            the pageItemBlock to set
     */
    public void setPageItemBlock(ElementIF pageItemBlock) {
        this.pageItemBlock = pageItemBlock;
    }

    /**
     * @return the tokenList
     */
    public Map<String, SqlToken> getTokenList() {
        return tokenList;
    }

    /**
     * @param tokenList
     *            the tokenList to set
     */
    public void setTokenList(Map<String, SqlToken> tokenList) {
        this.tokenList = tokenList;
    }

    /**
     * @return the expression
     */
    public String getExpression() {
        return expression;
    }

    /**
     * @param expression
     *            the expression to set
     */
    public void setExpression(String expression) {
        this.expression = expression;
    }

    /**
     * @return the element
     */
    public Element getElement() {
        return element;
    }

    /**
     * @param element
     *            the element to set
     */
    public void setElement(Element element) {
        this.element = element;
    }

    /**
     * @return the sqlWordType
     */
    public SqlWordType getSqlWordType() {
        return sqlWordType;
    }

    /**
     * Sets the sqlWordType only once; later calls are ignored.
     * 
     * @param sqlWordType
     *            the sqlWordType to set
     */
    public void setSqlWordType(SqlWordType sqlWordType) {
        if (this.sqlWordType == null) {
            this.sqlWordType = sqlWordType;
        }
    }

    /**
     * @return type
     */
    public ItemExpType getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(ItemExpType type) {
        this.type = type;
    }

}
