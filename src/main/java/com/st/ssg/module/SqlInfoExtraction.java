/*
 * Turns the SQL definitions attached to one Event into SqlInfoBean objects that describe each
 * statement's parts. getSqlInfo walks the event's EventSql entries and their cases, merges their
 * rule maps, and hands them to getEventSqlInfo. That method fills a fresh bean in a fixed order:
 * UPDATE pairs from input rules, WHERE conditions and ORDER/GROUP BY from condition rules, select
 * columns from output rules, and the table/join list from all three. Rule expressions are
 * tokenised with RuleItemExtract. getSqlExpression rewrites columns as table.column and page items
 * as database parameter placeholders.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ItemExtract;
import com.st.ssg.element.SSGElementException;
import com.st.ssg.element.com.Database;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.db.Table;
import com.st.ssg.element.page.Case;
import com.st.ssg.element.page.Event;
import com.st.ssg.element.page.EventSql;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.rule.Expression;
import com.st.ssg.element.rule.InputItem;
import com.st.ssg.element.rule.OutputItem;
import com.st.ssg.element.rule.Rule;
import com.st.ssg.element.rule.RuleItemExtract;
import com.st.ssg.expression.SqlToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 出力された条件からSQLModuleで利用するdto SqlInfoBeanを作成する。
 * 
 */
public class SqlInfoExtraction implements ExtractionIF {

    /**
     * Source of the EventSql definitions read by getSqlInfo; no other method reads it.
     */
    private Event event;

    /**
     * @param event
     */
    public SqlInfoExtraction(Event event) {
        this.setEvent(event);
    }

    /**
     * SQL文についての情報を取得する。
     * 
     * @return List<SqlInfoBean>: SQLに関する情報を持つBeanクラスのリスト
     * @throws SSGException
     */
    public List<SqlInfoBean> getSqlInfo() throws SSGException {
        // Returns one bean per case of each EventSql, or one bean for an EventSql without cases,
        // in the maps' iteration order. An event with no EventSql yields an empty list.
        List<SqlInfoBean> listRet = new ArrayList<SqlInfoBean>();

        Map<String, EventSql> eventSqls = event.getEventSqls();

        for (EventSql eventSql : eventSqls.values()) {
            // Fresh maps for each EventSql, seeded with the statement-level rules. LinkedHashMap
            // keeps insertion order, which later decides the order of output columns, conditions
            // and tables.
            Map<String, Rule> preRules = new LinkedHashMap<String, Rule>();
            Map<String, Rule> conditionRules = new LinkedHashMap<String, Rule>();
            Map<String, Rule> outputRules = new LinkedHashMap<String, Rule>();
            Map<String, Rule> inputRules = new LinkedHashMap<String, Rule>();

            preRules.putAll(eventSql.getSqlExeConditions());
            outputRules.putAll(eventSql.getOutputRules());
            inputRules.putAll(eventSql.getInputRules());
            conditionRules.putAll(eventSql.getSqlRules());

            SqlInfoBean sqlInfo = null;
            String sqlType = eventSql.getSqlType().toString(); // "SELECT"

            Map<String, Case> cases = eventSql.getCases();

            if (cases != null && cases.size() >= 1) {
                int i = 0;

                // The maps are not cleared between cases. Each case's bean is therefore built from
                // the statement-level rules plus the rules of this case and of every case before
                // it. A later rule under an existing key replaces the value but keeps the key's
                // position.
                for (Case cs : cases.values()) {
                    preRules.putAll(cs.getCaseConditions());
                    outputRules.putAll(cs.getOutputRules());
                    inputRules.putAll(cs.getInputRules());
                    conditionRules.putAll(cs.getCaseRules());

                    sqlInfo = getEventSqlInfo(sqlType, preRules, inputRules, outputRules, conditionRules);
                    sqlInfo.setSqlType(sqlType);
                    listRet.add(sqlInfo);
                    i++;
                }
            } else {
                sqlInfo = getEventSqlInfo(sqlType, preRules, inputRules, outputRules, conditionRules);
                sqlInfo.setSqlType(sqlType);
                listRet.add(sqlInfo);
            }
        }

        return listRet;
    }

    /**
     * ルールからSqlInfoBeanを取得する。
     * 
     * @param sqlType SQLの種類
     * @param preRules eventSqlRules
     * @param inputRules eventSqlRules
     * @param outputRules eventSqlRules
     * @param conditionRules eventSqlRules
     * @return SqlInfoBean
     * @throws SSGException
     */
    private SqlInfoBean getEventSqlInfo(String sqlType, Map<String, Rule> preRules, Map<String, Rule> inputRules,
            Map<String, Rule> outputRules, Map<String, Rule> conditionRules) throws SSGException {

        // A new bean is built for each call, so its lists never carry entries from an earlier
        // statement or case.
        SqlInfoBean sqlInfo = new SqlInfoBean();
        sqlInfo.setSqlType(sqlType);

        //update set
        setUpdatePair(sqlInfo, inputRules);
        //select where
        setCondition(sqlInfo, conditionRules);
        // set column
        setColumnSynonym(sqlInfo, outputRules);
        // set table
        setTable(sqlInfo, inputRules, outputRules, conditionRules);
        // set orderBy groupBy
        setOrderGroupBy(sqlInfo, conditionRules);

        return sqlInfo;
    }

    /**
     * SqlInfo オブジェクトに、Updateクローズを作成するためのルール情報を設定する。
     * 
     * @param sqlInfo
     * @param inputRules
     * @throws ModuleDescriptorException
     */
    private void setUpdatePair(SqlInfoBean sqlInfo, Map<String, Rule> inputRules) throws ModuleDescriptorException {
        try {
            // Appends to the bean's live list. Because the bean is new, the list holds only these
            // pairs when the comma loop below runs.
            List<SqlUpdatePairBean> updatePairList = sqlInfo.getUpdatePairList();
            for (Rule rule : inputRules.values()) {
                SqlUpdatePairBean pairBean = new SqlUpdatePairBean();
                String columnName = "";
                // The default page item comes from SSGContainer.getSuperElement(rule, 1), cast to
                // PageItem. A PAGE_ITEM token in the expression replaces it.
                PageItem item = (PageItem) SSGContainer.getSuperElement(rule, 1);
                Column columnInstance = null;
                ItemExtract extract = new RuleItemExtract(rule, getExpression(rule));
                List<SqlToken> listToken = extract.getItems();
                // When the expression has several tokens of one kind, the last column and the last
                // page item win. With no column token, columnName stays "" and the column stays
                // null.
                for (SqlToken token : listToken) {
                    switch (token.getTokenType()) {
                    case DB_COLUMN:
                        columnInstance = (Column) token.getElement();
                        columnName = columnInstance.getSelfTable().getName() + "." + columnInstance.getName();
                        break;
                    case PAGE_ITEM:
                        item = (PageItem) token.getElement();
                        break;
                    default:
                    }
                }
                pairBean.setColumnName(columnName);
                pairBean.setColumn(columnInstance);
                pairBean.setItem(item);
                updatePairList.add(pairBean);
            }
            // Every pair except the last gets ", " so a template can join them. With three pairs
            // the commas are ", ", ", ", "".
            int j = 1;
            int cnt = updatePairList.size();
            for (SqlUpdatePairBean bean : updatePairList) {
                if (j < cnt) {
                    bean.setComma(", ");
                } else {
                    bean.setComma("");
                }
                j++;
            }

        } catch (SSGException ex) {
            throw new ModuleDescriptorException(ex, "sql.expression.E0001");
        }
    }

    /**
     * sqlInfo オブジェクトに、WHEREクローズを作成するためのルール情報を設定する。
     * 
     * @param sqlInfo
     * @param conditionRules
     * @throws ModuleDescriptorException
     */
    private void setCondition(SqlInfoBean sqlInfo, Map<String, Rule> conditionRules) throws ModuleDescriptorException {

        try {
            // Each condition rule yields one bean, appended in rule order to the bean's live list.
            List<SqlInfoConditionBean> conBeanList = sqlInfo.getConBeanList();

            for (Rule rule : conditionRules.values()) {
                SqlInfoConditionBean sqlConBean = new SqlInfoConditionBean();
                List<PageItem> itemValList = sqlConBean.getPageItemList();
                List<Column> columnList = sqlConBean.getColumnList();

                // Tokens come from the raw rule expression. The SQL text stored below is produced
                // separately by getSqlExpression, which parses the expression again.
                String expression = getExpression(rule);
                ItemExtract extract = new RuleItemExtract(rule, expression);
                List<SqlToken> listToken = extract.getItems();
                for (SqlToken token : listToken) {
                    switch (token.getTokenType()) {
                    case DB_COLUMN:
                        columnList.add((Column) token.getElement());
                        break;
                    case PAGE_ITEM:
                        itemValList.add((PageItem) token.getElement());
                        break;
                    default:
                    }
                }

                // With exactly one column, column and columnName are set; with zero or two or
                // more, only columnList holds them. The page-item block below follows the same
                // rule.
                if (columnList != null && columnList.size() == 1) {
                    Column tmpColumn = columnList.get(0);
                    sqlConBean.setColumn(tmpColumn);
                    sqlConBean.setColumnName(tmpColumn.getName());
                }

                if (itemValList != null && itemValList.size() == 1) {
                    PageItem pageItem = itemValList.get(0);
                    sqlConBean.setPageItem(pageItem);
                    sqlConBean.setPageItemName(pageItem.getName());
                }

                sqlConBean.setConExpresssion(getSqlExpression(rule));

                // Example: items A (required) and B (optional) give false, and A alone gives true.
                // With no items, the FALSE default is kept.
                if (itemValList != null && itemValList.size() > 0) {
                    boolean required = true;
                    for (PageItem item : itemValList) {
                        if (!item.getRequired()) {
                            required = false;
                            break;
                        }
                    }
                    sqlConBean.setRequiredFlg(required);
                }

                conBeanList.add(sqlConBean);
            }

        } catch (SSGException ex) {
            throw new ModuleDescriptorException(ex, "sql.expression.E0001");
        }

    }

    /**
     * sqlInfo オブジェクトに、SELECT句の出力列を作成するためのルール情報を設定する。
     * 
     * @param sqlInfo
     * @param outputRules
     * @throws SSGException
     */
    private void setColumnSynonym(SqlInfoBean sqlInfo, Map<String, Rule> outputRules) throws SSGException {
        //SQL語句
        List<SqlColumnPairBean> columnPairList = sqlInfo.getColumnPairList();

        // The counter starts at 1 and is compared with the rule count so the last output column
        // gets no comma. With two rules the commas are ", " then "".
        int i = 1;
        int cnt = outputRules.size();

        for (Rule rule : outputRules.values()) {

            SqlColumnPairBean columnPair = new SqlColumnPairBean();

            String column = "";
            String cynonym = "";
            String comma = ", ";
            String comment = "";
            PageItem pageItem = null;
            Column columnInstance = null;

            //カラム取得 テーブル名＆カラム名もしくは式
            String expression = getSqlExpression(rule);

            // With an expression, the column text is the rewritten SQL and the column instance is
            // the first column found in it. Without one, the first column among the rule's output
            // items supplies both, with the text as table.column. If neither yields a column, the
            // text stays "" and the instance stays null.
            if (StringUtil.isNotNull(expression)) {
                column = expression;
                //カラムを取得する
                List<Column> listColumn = getColumnListFromExpression(rule);
                if (listColumn != null && listColumn.size() > 0) {
                    Column colInstance = (Column) listColumn.get(0);
                    if (colInstance != null) {
                        columnInstance = colInstance;
                    }
                }
            } else {
                List<Column> listCol = getColumnListFromOutputItem(rule);
                if (listCol.size() > 0) {
                    Column col = listCol.get(0);
                    columnInstance = col;
                    column = col.getSelfTable().getName() + "." + col.getName();
                }
            }

            //別名取得=ItemName大文字
            List<PageItem> listItemName = getItemListFromRule(rule);
            // The alias is the first input page item's name in upper case, so userName becomes
            // USERNAME. With no page item it stays empty.
            if (listItemName.size() > 0) {
                PageItem item = listItemName.get(0);
                if (item != null) {
                    cynonym = item.getName().toUpperCase();
                    pageItem = item;
                }
            }

            //最後の項目のカンマは不要　","→""

            if (i == cnt) {
                comma = "";
            }
            // The comment takes the first page item's display name. It falls back to the column's
            // display name when that is blank by StringUtil.isNull.
            List<PageItem> items = getItemListFromRule(rule);
            if (items != null && !items.isEmpty()) {
                comment = items.get(0).getDisplayName();

            }
            if (StringUtil.isNull(comment) && columnInstance != null) {
                comment = columnInstance.getDisplayName();
            }

            columnPair.setColumn(column);
            columnPair.setCol(columnInstance);
            columnPair.setCynonym(cynonym);
            columnPair.setItem(pageItem);
            columnPair.setComma(comma);
            columnPair.setComment(comment);
            columnPairList.add(columnPair);

            i++;
        }

    }

    /**
     * sqlInfo オブジェクトに、FROMクローズを作成するためのルール情報を設定する。
     * 
     * @param sqlInfo
     * @param inputRules
     * @param outputRules
     * @param conditionRules
     * @throws ModuleDescriptorException
     */
    private void setTable(SqlInfoBean sqlInfo, Map<String, Rule> inputRules, Map<String, Rule> outputRules,
            Map<String, Rule> conditionRules) throws ModuleDescriptorException {
        // Merge order input, output, condition decides the table order. A key present in several
        // maps keeps its first position but takes the later rule.
        Map<String, Rule> rules = new LinkedHashMap<String, Rule>();
        rules.putAll(inputRules);
        rules.putAll(outputRules);
        rules.putAll(conditionRules);

        setSqlInfoTableList(rules, sqlInfo);
    }

    /**
     * Returns the rule's raw expression text, or null when the rule or its Expression is null.
     */
    private String getExpression(Rule rule) {
        String strRet = null;

        if (rule != null) {
            Expression exp = rule.getExpression();
            if (exp != null) {
                strRet = exp.getExpression(); //   t1.column1 || t2.column2
            }
        }
        return strRet;
    }

    /**
     * ルールのExpressionから及Expressionの各アイテム（Column、PageItem）のエイリアスを編集し、SQL式のセクションを取得する。
     * 
     * @param rule
     * @return カラムの列名
     * @throws ModuleDescriptorException
     */
    private String getSqlExpression(Rule rule) throws ModuleDescriptorException {

        // Resolves the parameter prefix from the database of the system owning the rule before
        // looking at the expression. A failed system lookup therefore raises
        // ModuleDescriptorException even for a rule with no expression. With no database, the
        // prefix stays empty.
        String strRet = null;
        String expression = getExpression(rule);
        String paramPrefix = "";
        try {
            com.st.ssg.element.system.System sys;
            sys = SSGContainer.getSystem(rule.getId());
            Database db = sys.getDatabase();
            if (db != null) {
                paramPrefix = db.getParameterPrefix();
            }
        } catch (SSGElementException ex) {
            throw new ModuleDescriptorException(ex.getMessage());
        }

        // Example: a column C1 of table T1, a token named =, and page item id with prefix ":" give
        // " T1.C1 = :id", with each token preceded by one space. Returns null when the expression
        // is blank or yields no tokens.
        if (StringUtil.isNotNull(expression)) {
            try {
                ItemExtract extract = new RuleItemExtract(rule, expression);
                List<SqlToken> tokenList = extract.getItems();

                StringBuilder buffer = new StringBuilder();
                if (tokenList != null && tokenList.size() > 0) {
                    for (SqlToken token : tokenList) {
                        switch (token.getTokenType()) {
                        case DB_COLUMN:
                            Column column = (Column) token.getElement();
                            if (column != null) {
                                buffer.append(" ").append(column.getSelfTable().getName()).append(".")
                                        .append(column.getName());
                            }
                            break;
                        case PAGE_ITEM:
                            PageItem item = (PageItem) token.getElement();
                            if (item != null) {
                                buffer.append(" ").append(paramPrefix).append(item.getName());
                            }
                            break;
                        default:
                            buffer.append(" ").append(token.getName());
                        }
                    }
                    strRet = buffer.toString();
                }
            } catch (Exception ex) {
                // Any failure while tokenising, runtime ones included, is wrapped with key
                // sql.expression.E0001.
                throw new ModuleDescriptorException(ex, "sql.expression.E0001");
            }

        }
        return strRet;

    }

    /**
     * Ruleに関連するPageItemのリストを取得する。
     * 
     * @param rule
     * @return
     */
    private List<PageItem> getItemListFromRule(Rule rule) {
        // Collects the non-null page items of the rule's input items in map order. It returns an
        // empty list rather than null.
        Map<String, InputItem> inputItems = rule.getInputItems();
        List<PageItem> listRet = new ArrayList<PageItem>();
        for (InputItem inputItem : inputItems.values()) {
            PageItem item = inputItem.getPageItem();
            if (item != null) {
                listRet.add(item);
            }
        }
        return listRet;
    }

    /**
     * ルールに関連するカラムのリストを取得する。
     * 
     * @param rule
     * @return List<Column>
     */
    private List<Column> getColumnListFromOutputItem(Rule rule) {
        // Collects the non-null columns of the rule's output items in map order. The list is empty
        // when none has a column.
        Map<String, OutputItem> outputItems = rule.getOutputItems();
        List<Column> listRet = new ArrayList<Column>();
        for (OutputItem outItem : outputItems.values()) {
            Column col = outItem.getColumn();
            if (col != null) {
                listRet.add(col);
            }
        }
        return listRet;
    }

    /**
     * ルールに関連するカラムのリストを取得する。
     * 
     * @param rule
     * @return List<Column>
     */
    private List<Column> getColumnListFromExpression(Rule rule) throws SSGException {
        // Tokenises the rewritten SQL from getSqlExpression, not the raw expression, and keeps the
        // non-null DB_COLUMN elements in order.
        ItemExtract extract = new RuleItemExtract(rule, getSqlExpression(rule));
        List<SqlToken> tokenList = extract.getItems();
        List<Column> listRet = new ArrayList<Column>();
        for (SqlToken token : tokenList) {
            switch (token.getTokenType()) {
            case DB_COLUMN:
                Column column = (Column) token.getElement();
                if (column != null) {
                    listRet.add(column);
                }
                break;
            default:
            }
        }
        return listRet;
    }

    /**
     * ルールの式に含まれるカラムのテーブルを、重複なくリストに追加する。
     * 
     * @param list
     * @param rule
     * @throws ModuleDescriptorException
     */
    private void addTableList(List<Table> list, Rule rule) throws ModuleDescriptorException {
        // Uses the raw expression. Every token whose element is a Column contributes its owning
        // table, added once via list.contains, so the list keeps first-appearance order across all
        // rules. A rule without an expression adds nothing.
        try {
            Expression expression = rule.getExpression();
            if (expression != null) {
                String exp = expression.getExpression();
                if (StringUtil.isNotNull(exp)) {
                    ItemExtract extract = new RuleItemExtract(rule, exp);
                    List<SqlToken> tokenList = extract.getItems();
                    for (SqlToken token : tokenList) {
                        Element element = token.getElement();
                        if (element instanceof Column) {
                            Table tab = ((Column) element).getSelfTable();
                            if (!list.contains(tab)) {
                                list.add(tab);
                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // ModuleDescriptorの問題
            throw new ModuleDescriptorException(ex, "sql.expression.E0001");
        }

    }

    /**
     * SQLのERDからテーブル情報を取得し、TableBeanListに設定する。
     * 
     * @param rules
     * @param sqlInfo
     * @throws ModuleDescriptorException
     */
    private void setSqlInfoTableList(Map<String, Rule> rules, SqlInfoBean sqlInfo) throws ModuleDescriptorException {

        List<SqlTableBean> tableBeanList = sqlInfo.getTableBeanList();

        List<Table> tableAll = new ArrayList<Table>();
        for (Rule rle : rules.values()) {
            addTableList(tableAll, rle);
        }

        // When no rule references a column, tableBeanList stays empty.
        if (tableAll.size() > 0) {
            // from(,もしくは、JOIN)句用
            int i = 0;
            List<Table> beforeTableList = new ArrayList<Table>();

            for (Table tab : tableAll) {
                SqlTableBean tableBean = new SqlTableBean();
                tableBean.setComment(tab.getDisplayName());
                String tableName = tab.getName();
                // The first table opens the FROM list. For SELECT it is aliased with its own name,
                // as in "ORDERS ORDERS"; other statement types get the bare name.
                if (i == 0) {
                    if ("SELECT".equals(sqlInfo.getSqlType())) {
                        tableBean.setTableStr(tableName + " " + tableName);
                    } else {
                        tableBean.setTableStr(tableName);
                    }
                } else {
                    // Each later table becomes a LEFT JOIN aliased by its own name, with its ON
                    // conditions taken from every earlier table and joined with AND. Example:
                    // ORDERS then CUSTOMER, where ORDERS.CUST_ID references CUSTOMER.ID, give
                    // "LEFT JOIN CUSTOMER CUSTOMER ON CUSTOMER.ID = ORDERS.CUST_ID", leaving aside
                    // extra spaces.
                    if (beforeTableList.size() > 0) {
                        StringBuilder buffer = new StringBuilder();
                        buffer.append(" LEFT JOIN ").append(tableName).append(" ").append(tableName).append(" ON ");

                        int j = 0;
                        for (Table beforeTab : beforeTableList) {
                            // Conditions come only from the earlier table's columns that reference
                            // this table, not from references in the other direction.
                            String condition = getFKCondition(beforeTab, tab);
                            // A table with no reference to this one adds no condition.
                            if (StringUtil.isNull(condition.trim())) {
                                continue;
                            }
                            if (j == 0) {
                                buffer.append(condition);
                            } else {
                                buffer.append(" AND").append(condition);
                            }
                            j++;
                        }
                        tableBean.setTableStr(buffer.toString());
                    }
                }
                // The table is added only after its own entry is built, so it is never joined
                // against itself.
                beforeTableList.add(tab);
                tableBeanList.add(tableBean);
                i++;
            }
        }
    }

    /**
     * 主テーブルのカラムの参照先カラムから、結合条件を作成する。
     * 
     * @param primaryTable
     * @param slaveTable
     * @return
     */
    private String getFKCondition(Table primaryTable, Table slaveTable) {
        // Starts with one space, so a pair with no reference returns " ", which the caller trims
        // to detect. Each referenced column of a primary column that belongs to the slave table
        // adds "slave.ref = primary.col", with the second and later ones joined by AND. Membership
        // uses containsValue, and so Column.equals.
        String strRet = " ";
        Map<String, Column> primaryCols = primaryTable.getColumns();
        Map<String, Column> slaveCols = slaveTable.getColumns();
        String primaryName = primaryTable.getName();
        String slaveName = slaveTable.getName();

        int i = 0;
        for (Column col : primaryCols.values()) {
            Map<String, Column> refCols = col.getRefColumns();
            if (refCols != null && !refCols.isEmpty()) {
                for (Column refCol : refCols.values()) {
                    if (slaveCols.containsValue(refCol)) {
                        String tmp = "";
                        if (i > 0) {
                            tmp = " AND";
                        }
                        strRet += tmp + " " + slaveName + "." + refCol.getName() + " =" + " " + primaryName + "."
                                + col.getName();
                        i++;
                    }
                }
            }
        }
        return strRet;
    }

    /**
     * @param sqlInfo
     * @param conditionRules
     * @throws SSGException
     */
    private void setOrderGroupBy(SqlInfoBean sqlInfo, Map<String, Rule> conditionRules) throws SSGException {
        // Each condition rule is tokenised again. When its extraction reports ORDER BY or GROUP
        // BY, the rewritten expression becomes the bean's orderby or groupby, so with several such
        // rules the last one wins. These rules also stay in the condition list built by
        // setCondition.
        for (Rule rule : conditionRules.values()) {
            String expression = getSqlExpression(rule);

            // カラムを取得する
            ItemExtract extract = new RuleItemExtract(rule, expression);
            // The returned token list is not used here; the call runs the extraction before
            // getSqlWordType is read.
            extract.getItems();
            if (extract.getSqlWordType() == ItemExtract.SqlWordType.ORDER_BY) {
                sqlInfo.setOrderby(expression);
            } else if (extract.getSqlWordType() == ItemExtract.SqlWordType.GROUP_BY) {
                sqlInfo.setGroupby(expression);
            }

        }
    }

    /**
     * eventを取得する。
     * 
     * @return event
     */
    public Event getEvent() {
        return event;
    }

    /**
     * eventを設定する。
     * 
     * @param event event
     */
    public void setEvent(Event event) {
        this.event = event;
    }

}
