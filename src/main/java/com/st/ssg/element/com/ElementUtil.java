/*
 * Static helpers that bind expression text to the element tree and to the container's database
 * metadata, then use those bindings to build input rules. getItemList and the getItemListFrom…
 * methods walk System, SubSystem, Page, ViewPage and PageItemBlock and append every page item to a
 * list the caller supplies. getSqlTokenListFromExpression parses an expression with SqlCompiler
 * and binds each named token, in "column" mode to a Column found through getTableByExp and
 * getSchema, or in "page" mode to a PageItem from the given list. The other expression helpers
 * filter or rename those bound tokens. getInputRules combines all of this: it reuses a matching
 * DB_MAPPING input rule or builds a new UPDATE rule, then adds it to the caller's rule map.
 */
package com.st.ssg.element.com;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.ElementConstIF;
import com.st.ssg.element.ElementIF;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.db.Schema;
import com.st.ssg.element.db.Table;
import com.st.ssg.element.page.EventSql;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.PageItemBlock;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.element.rule.Expression;
import com.st.ssg.element.rule.InputItem;
import com.st.ssg.element.rule.OutputItem;
import com.st.ssg.element.rule.Rule;
import com.st.ssg.element.system.SubSystem;
import com.st.ssg.expression.SqlCompiler;
import com.st.ssg.expression.SqlToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * @fileName : ElementUtil.java
 * @DESC : SSG Element工具类。
 */
public final class ElementUtil implements ElementConstIF {

	/**
	 * Shared by every static method, but only getSqlTokenListFromExpression writes to it, for
	 * dotted paths that have neither two nor three parts.
	 */
	private static Logger logger = Logger.getLogger(EventSql.class);

	/**
	 * Not meant to be instantiated, since every member is static.
	 */
	private ElementUtil() {
	};

	/**
	 * DB_MAPING规则入力入力查找。
	 *
	 * @param baseEle baseEle
	 * @param colName colName
	 * @return 规则入力查找结果
	 * @throws SSGException SSGException
	 */
	public static Rule getItemRuleByColumnName(Element baseEle, String colName) throws SSGException {
		// Stays null when colName is blank or when no item under baseEle has a matching input
		// mapping rule.
		Rule rule = null;

		if (StringUtil.isNotNull(colName)) {

			// The items under baseEle are the candidates whose rules are tested, and they are also
			// passed to getEnExpression, which does not read them in "column" mode.
			List<PageItem> items = new ArrayList<PageItem>();
			getItemList(baseEle,items);
			
			for (PageItem item : items) {

				Rule tmpRule = item.getRule();
				String strRet = "";
				ElementIF.IOType ioType = null;

				ElementIF.RuleType ruleType = null;
				if (tmpRule != null) {
					ruleType  = tmpRule.getType();

					Expression exp = tmpRule.getExpression();
					if (exp != null) {
						strRet = exp.getExpression();
						ioType = exp.getIoType();
					}
				}
				// Only DB_MAPPING rules whose expression is an input (IOType.IN) can match.
				if (ruleType!=null && ruleType == ElementIF.RuleType.DB_MAPPING &&
					ioType != null && ioType == ElementIF.IOType.IN) {

					// Both sides are reduced to their resolved real column names, so a rule
					// written with a table or column display name still equals a lookup written
					// with real names.
					String ruleExp = getEnExpression(strRet.trim(), items, "column");
					String colExp = getEnExpression(colName.trim(), items, "column");

					 // The first match in map iteration order wins, so when several rules map the
					 // same column, the order of the items decides which one is returned.
					 if (ioType != null && ioType == ElementIF.IOType.IN &&
						 colExp.equals(ruleExp)) {
						rule = tmpRule;
						break;
					 }
				 }
			}
		}
		return rule;
	}

	/**
	 * 画面项目各层级查找。
	 *
	 * @param baseEle baseEle
	 * @param list 画面项目各层级查找
	 */
	public static void getItemList(Element baseEle, List<PageItem> list) {

		// A null base adds nothing, and an unrecognised element type also adds nothing. Items are
		// appended, so anything already in the list stays.
		if (baseEle != null) {
			// 根层：SYSTEM
			
			if (baseEle instanceof com.st.ssg.element.system.System) {
				Map<String, SubSystem> subs = ((com.st.ssg.element.system.System) baseEle).getSubSystems();
				// When a System has subsystems, only they are searched. Its own pages are searched
				// only when the subsystem map is null or empty.
				if (subs != null && !subs.isEmpty()) {
					for (SubSystem sub : subs.values()) {
						getItemList(sub, list);
					}
				} else {
					Map<String, Page> pages = ((com.st.ssg.element.system.System) baseEle).getPages();
					for (Page page : pages.values()) {
						getItemList(page, list);
					}
				}
			} else if (baseEle instanceof SubSystem) {
				Map<String, Page> pages = ((SubSystem)baseEle).getPages();
				for (Page page : pages.values()) {
					getItemList(page, list);
				}
			} else if (baseEle instanceof Page) {
				Map<String, ViewPage> views = ((Page)baseEle).getViewPages();
				for (ViewPage view : views.values()) {
					getItemList(view, list);
				}
			} else if (baseEle instanceof ViewPage) {
				Map<String, PageItemBlock> blocks = ((ViewPage)baseEle).getPageItemBlocks();
				for (PageItemBlock block : blocks.values()) {
					getItemList(block, list);
				}
			} else if (baseEle instanceof PageItemBlock) {
				Map<String, PageItem> items = ((PageItemBlock)baseEle).getPageItems();
				if (items != null && !items.isEmpty()) {
					for (PageItem item : items.values()) {
						list.add(item);
					}
				}
			}
		}
	}

	/**
	 * 画面项目集合对象获得。
	 *
	 * @param sys sys
	 * @param list 画面项目集合对象获得
	 */
	public static void getItemListFromSystem(com.st.ssg.element.system.System sys, List<PageItem> list)  {
		// Same walk as getItemList, but with one typed method per level. Each level skips a null
		// element and a null or empty child map.
		if (sys != null) {
			Map<String, SubSystem> subs = sys.getSubSystems();
			if (subs != null && !subs.isEmpty()) {
				for (SubSystem sub : subs.values()) {
					getItemListFromSubSystem(sub, list);
				}
			} else {
				Map<String, Page> pages = sys.getPages();
				if (pages != null && !pages.isEmpty()) {
					for (Page page : pages.values()) {
						getItemListFromPage(page, list);
					}
				}
			}
		}
	}

	/**
	 * 画面项目集合对象获得。
	 *
	 * @param sub sub
	 * @param list 画面项目集合对象获得
	 */
	public static void getItemListFromSubSystem(SubSystem sub, List<PageItem> list) {
		// Pages are visited in their map's iteration order.
		if (sub != null) {
			Map<String, Page> pages = sub.getPages();
			if (pages != null && !pages.isEmpty()) {
				for (Page page : pages.values()) {
					getItemListFromPage(page, list);
				}
			}
		}
	}

	/**
	 * 画面项目集合对象获得。
	 *
	 * @param page page
	 * @param list 画面项目集合对象获得
	 */
	public static void getItemListFromPage(Page page, List<PageItem> list) {
		// Each view page hands its blocks to getItemListFromViewPage.
		if (page != null) {
			Map<String, ViewPage> views = page.getViewPages();
			if (views != null && !views.isEmpty()) {
				for (ViewPage view : views.values()) {
					getItemListFromViewPage(view, list);
				}
			}
		}
	}

	/**
	 * 画面项目集合对象获得。
	 *
	 * @param view view
	 * @param list 画面项目集合对象获得
	 */
	public static void getItemListFromViewPage(ViewPage view, List<PageItem> list) {
		// Blocks are visited in map order, and their items are appended in that order.
		if (view != null) {
			Map<String, PageItemBlock> blocks = view.getPageItemBlocks();
			if (blocks != null && !blocks.isEmpty()) {
				for (PageItemBlock block : blocks.values()) {
					getItemListFromPageItemBlock(block, list);
				}
			}
		}
	}

	/**
	 * 画面项目集合对象获得。
	 *
	 * @param block block
	 * @param list 画面项目集合对象获得
	 */
	public static void getItemListFromPageItemBlock(PageItemBlock block, List<PageItem> list) {
		// The items are added in the block map's iteration order, with no check for items already
		// in the list.
		if (block != null) {
			Map<String, PageItem> items = block.getPageItems();
			if (items != null && !items.isEmpty()) {
				for (PageItem item : items.values()) {
					list.add(item);
				}
			}
		}
	}

	/**
	 * 表达式画面项目对象集合获得。
	 *
	 * @param exp exp
	 * @param itemList itemList
	 * @param flg flg
	 * @return 表达式画面项目对象集合获得
	 * @throws SSGException SSGException
	 */
	public static List<PageItem> getPageItemsFromExpression(String exp, List<PageItem> itemList, String flg)
																			throws SSGException {
		// Keeps only tokens bound as PAGE_ITEM, in expression order. An item named twice in the
		// expression appears twice in the result.
		List<PageItem> list = new ArrayList<PageItem>();
		if (StringUtil.isNotNull(exp)) {
			List<SqlToken> listToken = getSqlTokenListFromExpression(exp, itemList, flg);
			for (SqlToken token : listToken) {
				SqlToken.TokenType tokenType = token.getTokenType();
				if (tokenType == SqlToken.TokenType.PAGE_ITEM) {
					list.add((PageItem) token.getElement());
				}
			}
		}
		return list;
	}

	/**
	 * 表达式数据库表定义项目集合获得。
	 *
	 * @param exp exp
	 * @param itemList itemList
	 * @param flg flg
	 * @return 表达式数据库表定义项目集合获得
	 * @throws SSGException SSGException
	 */
	public static List<Column> getColumnsFromExpression(String exp, List<PageItem> itemList, String flg)
																throws SSGException {

		// In "column" mode every named token is marked DB_COLUMN before the lookup, so a token
		// whose column was not found has a null element. The null check drops it.
		List<Column> list = new ArrayList<Column>();
		if (StringUtil.isNotNull(exp)) {
			List<SqlToken> listToken = getSqlTokenListFromExpression(exp, itemList, flg);
			for (SqlToken token : listToken) {
				Element tokenEle = token.getElement();
				if (tokenEle != null && token.getTokenType() == SqlToken.TokenType.DB_COLUMN) {
					list.add((Column) tokenEle);
				}
			}
		}
		return list;
	}

	/**
	 * 经解析表达式的英文表达式。
	 *
	 * @param exp exp
	 * @param itemList itemList
	 * @param flg flg
	 * @return 经解析表达式的英文表达式
	 * @throws SSGException SSGException
	 */
	public static String getEnExpression(String exp, List<PageItem> itemList, String flg) throws SSGException {

		// Each token bound to an element adds a name with no separator: a page item or column adds
		// the element's real name, and any other bound token adds its own text. Unbound tokens are
		// dropped. For example, tokens resolving to columns COL_X and COL_Y give "COL_XCOL_Y".
		List<SqlToken> listToken = getSqlTokenListFromExpression(exp, itemList, flg);
		StringBuilder buffer = new StringBuilder();
		for (SqlToken token : listToken) {
			SqlToken.TokenType tokenType = token.getTokenType();
			Element tokenElement = token.getElement();
			if (tokenElement != null) {
				if (tokenType == SqlToken.TokenType.PAGE_ITEM) {
					buffer.append(tokenElement.getName());
				} else if (tokenType == SqlToken.TokenType.DB_COLUMN) {
					buffer.append(tokenElement.getName());
				} else {
					buffer.append(token.getName());
				}
			}
		}

		return buffer.toString();
	}

	/**
	 * 对表达式进行规范化，并把Token对应元素数据取出存入Token。
	 *
	 * @param expression expression
	 * @param itemList itemList
	 * @param flg flg
	 * @return 对表达式进行规范化，并把Token对应元素数据取出存入Token
	 * @throws SSGException SSGException
	 */
	public static List<SqlToken> getSqlTokenListFromExpression(String expression, List<PageItem> itemList, String flg)
																			throws SSGException {
		// check parses the expression first. The compiler's token list is then annotated in place,
		// and that same list is returned.
		SqlCompiler compiler = new SqlCompiler();
		compiler.check(expression);
		List<SqlToken> list = compiler.getTokenList();

		String columnName = null;
		String columnDisplayName = null;
		for (SqlToken token : list) {

			String tokenName = token.getName();
			// Tokens with a blank name keep their type and element unchanged.
			if (StringUtil.isNull(tokenName)) {
				continue;
			}
			if (StringUtil.isNotNull(flg) && flg.equals("column")) {
				token.setTokenType(SqlToken.TokenType.DB_COLUMN);
				columnName = "";
				columnDisplayName = "";
				String schemaExp = "";
				String tabExp = "";
				String colExp = "";
				// Splits on dots, so "T.C" means table T and column C, and "S.T.C" adds schema S.
				// StringTokenizer drops empty parts, so "T..C" still counts as two parts. Any
				// other count logs E0006 with the whole expression and carries on with empty
				// parts.
				List<String> exps = getTokenExp(tokenName, ".");
				int len = exps.size();
				if (len == 2) {
					if (StringUtil.isNotNull(exps.get(0))) {
						tabExp = exps.get(0).trim();
					}
					if (StringUtil.isNotNull(exps.get(1))) {
						colExp = exps.get(1).trim();
					}
				} else if (len == 3) {
					if (StringUtil.isNotNull(exps.get(0))) {
						schemaExp = exps.get(0).trim();
					}
					if (StringUtil.isNotNull(exps.get(1))) {
						tabExp = exps.get(1).trim();
					}
					if (StringUtil.isNotNull(exps.get(2))) {
						colExp = exps.get(2).trim();
					}
				} else {
					logger.error(com.st.ssg.core.Message.getMessage("element.E0006", expression));
				}
				// The schema part is optional. getTableByExp searches every container table when
				// the schema is blank or does not resolve.
				Table currentTable = getTableByExp(schemaExp, tabExp);
				if (currentTable == null) {
					// No table found leaves the token marked DB_COLUMN with no element.
					continue;
				}

				// The column text is compared with each column's trimmed real name and trimmed
				// display name. The first match in map order is bound.
				Map<String, Column> colMap = currentTable.getColumns();
				for (Column column :colMap.values() ) {
					columnName= column.getName().trim();
					columnDisplayName = column.getDisplayName().trim();
					if (colExp.equals(columnName) ||
						colExp.equals(columnDisplayName)) {
						token.setElement(column);
						break;
					}
				}
			} else if (StringUtil.isNotNull(flg) && flg.equals("page")) {

				// In "page" mode, itemList must not be null. A token matches an item's name or
				// display name, or else "<block title>.<item display name>"; for example, a block
				// titled "Header" with item "Date" matches "Header.Date".
				for (PageItem item : itemList) {
					String expTrim= tokenName.trim();
					if (item.getName().equals(expTrim) ||
						item.getDisplayName().equals(expTrim)) {
						token.setElement(item);
						token.setTokenType(SqlToken.TokenType.PAGE_ITEM);
						break;
					} else {
						// The item's immediate parent is cast to PageItemBlock, so every item in
						// itemList must sit directly in a block.
						ElementIF superEle = SSGContainer.getSuperElement(item, 1);
						String blockName = ((PageItemBlock) superEle).getTitle();
						if (StringUtil.isNotNull(blockName)) {
							String tmpItemName = blockName + "." + item.getDisplayName();
							if (tmpItemName.equals(expTrim)) {
								token.setElement(item);
								token.setTokenType(SqlToken.TokenType.PAGE_ITEM);
								break;
							}

						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 数据库表项目 展开列表获得。
	 *
	 * @return 数据库表项目 展开列表获得
	 */
	public static List<Column> getColumnList() {
		// Flattens the columns of every container table into one list, table by table in map
		// order.
		List<Column> list = new ArrayList<Column>();
		Map<String, Table> tables = SSGContainer.getTableMap();
		for (Table tab : tables.values()) {
			for (Column col : tab.getColumns().values()) {
				list.add(col);
			}
		}
		return list;
	}

	/**
	 * 数据库schema范围用数据库schema对象获得。
	 *
	 * @param key key
	 * @return 数据库schema范围用数据库schema对象获得
	 */
	public static Schema getSchema(String key) {
		// A trimmed key is matched against each schema's trimmed real name or untrimmed display
		// name. The result is null for a blank key or when no schema matches.
		Schema ret = null;
		if (StringUtil.isNotNull(key)) {
			Map<String, Schema> schemas = SSGContainer.getSchemaMap();
			for (Schema schema : schemas.values()) {
				String name = schema.getName().trim();
				String displayName = schema.getDisplayName();
				if (key.trim().equals(name) ||
					key.trim().equals(displayName)) {
					ret = schema;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * 表和Schema 查找表对象。
	 *
	 * @param schemaExp schemaExp
	 * @param tableExp tableExp
	 * @return 表和Schema 查找表对象
	 */
	public static Table getTableByExp(String schemaExp, String tableExp) {

		// A schema narrows the search only when it resolves and has tables. A blank or unknown
		// schema, or one with no tables, falls back to the global table map, so "X.ORDERS" with an
		// unknown X still finds ORDERS.
		Schema schema = null;
		Table table = null;
		Map<String, Table> tables = null;
		if (StringUtil.isNotNull(tableExp)) {
			if (StringUtil.isNotNull(schemaExp)) {
				schema = getSchema(schemaExp);
				if (schema != null) {
					tables = schema.getTables();
				}
			}
			if (tables == null || tables.size() == 0) {
				tables = SSGContainer.getTableMap();
			}

			if (tables != null) {
				for (Table tab : tables.values()) {
					String tabName = tab.getName();
					String tabDisplay = tab.getDisplayName();
					// The trimmed table text is compared with the table's untrimmed name or
					// display name. The first match wins.
					if (tableExp.trim().equals(tabName) ||
						tableExp.trim().equals(tabDisplay)) {
						table = tab;
						break;
					}
				}
			}

		}
		return table;
	}

	/**
	 * 分割字符串获得。
	 *
	 * @param exp exp
	 * @param delim delim
	 * @return 分割字符串获得
	 */
	public static List<String> getTokenExp(String exp, String delim) {
		// Every character of delim is treated as a separator, and empty parts are skipped, so
		// "a..b" with "." gives [a, b].
		List<String> list = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(exp, delim);
		while (tokenizer.hasMoreTokens()) {
			list.add(tokenizer.nextToken());
		}
		return list;
	}

	/**
	 * 画面规则的输入项目对象集合获得。
	 *
	 * @param rule rule
	 * @return 画面规则的输入项目对象集合获得
	 */
	public static List<PageItem> getPageItemFromRule(Rule rule) {
		// Returns one page item per input item, in the order of the rule's input map.
		List<PageItem> itemList = new ArrayList<PageItem>();
		Map<String, InputItem> inputItems = rule.getInputItems();
		for (InputItem in :inputItems.values()) {
			itemList.add(in.getPageItem());
		}
		return itemList;
	}

	/**
	 * 规则对应表字段集合对象获得。
	 *
	 * @param rule rule
	 * @return 规则对应表字段集合对象获得
	 */
	public static List<Column> getColumnFromRule(Rule rule) {
		// Returns one column per output item, in the order of the rule's output map.
		List<Column> colList = new ArrayList<Column>();
		Map<String, OutputItem> outputItems = rule.getOutputItems();
		for (OutputItem out : outputItems.values()) {
			colList.add(out.getColumn());
		}
		return colList;
	}

	/**
	 * rule规则中设置字段信息。
	 *
	 * @param expColumn expColumn
	 * @param rule rule
	 * @throws SSGException SSGException
	 */
	public static void setOutputItem(String expColumn, Rule rule) throws SSGException {

		// A null item list is enough here because "column" mode never reads it. Only columns that
		// resolved are returned.
		List<Column> outputItems = ElementUtil.getColumnsFromExpression(expColumn, null, "column");
		if (outputItems!= null && outputItems.size() > 0) {
			// Taken once before the loop, so it only excludes columns the rule already had.
			List<Column> ruleColList = ElementUtil.getColumnFromRule(rule);
			for (Column col : outputItems) {
				if (!ruleColList.contains(col)) {
					OutputItem outputItem = new OutputItem();
					outputItem.setColumn(col);
					outputItem.setName(col.getName());
					// Each output item is keyed by its own id.
					rule.addOutputItem(outputItem.getId(), outputItem);
				}
			}
		}
	}

	/**
	 * rule规则中设置画面项目信息。
	 *
	 * @param expItem expItem
	 * @param items items
	 * @param rule rule
	 * @throws SSGException SSGException
	 */
	public static void setInputItem(String expItem, List<PageItem> items, Rule rule) throws SSGException {
		// Resolves the item expression against the view page's items, then adds only the items the
		// rule does not already list as inputs.
		List<PageItem> inputItems = ElementUtil.getPageItemsFromExpression(expItem, items, "page");
		if (inputItems!= null && inputItems.size() > 0) {
			List<PageItem> ruleItemList = ElementUtil.getPageItemFromRule(rule);
			for (PageItem item : inputItems) {
				if (!ruleItemList.contains(item)) {
					InputItem inputItem = new InputItem();
					inputItem.setPageItem(item);
					inputItem.setName(item.getName());
					// Each input item is keyed by the page item's id, not the input item's id.
					rule.addInputItem(item.getId(), inputItem);
				}
			}
		}
	}

	/**
	 * 规则实体对象设置。
	 *
	 * @param element element
	 * @param value value
	 * @param inputRules inputRules
	 * @throws SSGException SSGException
	 */
	public static void getInputRules(Element element, String value, Map<String, Rule> inputRules)
								throws SSGException {
		// The value is "columnExpr,itemExpr,updateCondition,description", and parts that are
		// absent stay empty. String.split drops trailing empty parts, so "T.C,ItemA,," gives a
		// length of 2.
		String[] parameters = value.split(",");
		int lenParam = parameters.length;
		String expColumn = "";
		String expItem = "";
		String expUpdCon = "";
		String expDesc = "";

		if (lenParam >= 1) {
			expColumn = parameters[0];
		}
		if (lenParam >= 2) {
			expItem = parameters[1];
		}
		if (lenParam >= 3) {
			expUpdCon = parameters[2];
		}
		List<PageItem> items = new ArrayList<PageItem>();

		// 向上查找所属ViewPage
		ElementIF superElement = SSGContainer.getSuperElement(element, 1);

		// Climbs one level at a time until a ViewPage is reached, so the element must sit
		// somewhere under a ViewPage.
		while(!(superElement instanceof ViewPage)) {
			superElement = SSGContainer.getSuperElement(superElement, 1);
		}

		ViewPage viewPage =  (ViewPage) superElement;
		getItemList(viewPage, items);
		// A DB_MAPPING input rule for the same column under this view page is reused instead of
		// building a new one.
		Rule rule = getItemRuleByColumnName(viewPage, expColumn);

		if (rule == null) {
			if (lenParam >= 4) {
				expDesc = parameters[3];
			}
			rule = new Rule();
			// Only rules not marked as references are counted. Two own rules plus one reused rule
			// give "inputRule2", with id "<element id>.inputRule2".
			int index = 0;

			for (Rule rle : inputRules.values()) {
				if (!rle.getRefFlg()) {
					index ++;
				}
			}

			String inputRuleName = "inputRule"+index;
			rule.setId(element.getId()+ "." +inputRuleName);
			rule.setName(inputRuleName);
			rule.setType(ElementIF.RuleType.UPDATE);
			Expression expression = new Expression();
			expression.setIoType(ElementIF.IOType.IN);
			expression.setType(ElementIF.ExpressionType.PAGEONLY);
			expression.setExpression(expItem);
			rule.setExpression(expression);

			// inputs outputs add
			setOutputItem(expColumn, rule);
			setInputItem(expItem, items, rule);

			if (StringUtil.isNotNull(expUpdCon)) {
				rule.setUpdateConExpression(expUpdCon);
			}
			rule.setDescription(expDesc);

			// The new rule is added only if none of its output columns already belongs to a rule
			// in the map. Otherwise it is discarded.
			boolean addFlg= false;
			for (Rule rl : inputRules.values()) {

				List<Column> rlColList = getColumnFromRule(rl);
				List<Column> colList = getColumnFromRule(rule);
				for (Column colTmp : colList) {
					if (rlColList.contains(colTmp)){
						addFlg = true;
						break;
					}
				}
				if (addFlg) {
					break;
				}
			}
			if (!addFlg) {
				inputRules.put(rule.getId(), rule);
			}
		} else {
			// A reused rule is switched to UPDATE. It is flagged as a reference only when first
			// added, which keeps it out of the name count above.
			if (StringUtil.isNotNull(expUpdCon)) {
				rule.setUpdateConExpression(expUpdCon);
			}
			rule.setType(ElementIF.RuleType.UPDATE);
			if (!inputRules.containsValue(rule)) {
				rule.setRefFlg(true);
				inputRules.put(rule.getId(), rule);
			}

		}
	}

	/**
	 * 根据类型名设置字段的SSG类型。
	 *
	 * @param column column
	 * @param name name
	 */
	public static void setSSGColumnTypeByName(Column column, String name) {

		// The database type is reached through the column's table, schema and database. The given
		// name must match a registered SSG type name exactly.
		if (column != null && StringUtil.isNotNull(name)) {
			Database db = column.getSelfTable().getSchema().getSefDatabase();
			String dbType = db.getDatabaseType().name();
			Map<String, SSGColumnType> map = SSGContainer.getDatabaseSSGColumnTypeMap(dbType);

			if (map != null && !map.isEmpty()) {
				for (SSGColumnType type : map.values()) {
					String colName = type.getName();
					if (name.equals(colName)) {
						// The matched type's id must be the name of an SSGColumnTypes constant, or
						// valueOf throws IllegalArgumentException. When no name matches, the
						// column's type is left as it was.
						column.setType(ElementIF.SSGColumnTypes.valueOf(type.getId()));
						break;
					}
				}
			}
		}
	}
}
