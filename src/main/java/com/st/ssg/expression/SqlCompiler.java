/*
 * Checks a SQL string for problems while recording each token as a typed SqlToken. A shared format
 * rule is set up once, in the static block, from the container's database keyword definitions:
 * reserved words, statement starters, multi-word keywords, operators and function names. check
 * then walks the tokenizer built from that rule and tracks parenthesis depth. It also compares
 * function argument counts with each function's limits and collects distinct warning messages.
 * check returns true only when the message list is empty, and both lists keep growing across calls
 * on the same instance.
 */
package com.st.ssg.expression;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.Message;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.com.DatabaseFunction;
import com.st.ssg.element.com.DatabaseKeyword;
import com.st.ssg.element.com.DatabaseReservedWord;
import com.st.ssg.expression.SqlToken.TokenType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kry.sql.format.ISqlFormatRule;
import kry.sql.format.SqlFormatRule;
import kry.sql.tokenizer.SqlTokenizer;
import kry.sql.tokenizer.Token;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqlCompiler {
    private static Log logger = LogFactory.getLog(SqlCompiler.class);

    /**
     * One rule instance is shared by every compiler and is filled only by the static block, so
     * every tokenizer sees the same keyword sets.
     */
    private static ISqlFormatRule rule = new SqlFormatRule();

    /**
     * Replaced with a new tokenizer on each call to check.
     */
    private SqlTokenizer tokenizer;

    /**
     * Never cleared here, so a second check on the same instance appends to the tokens of the
     * first.
     */
    private List<SqlToken> tokenList = new ArrayList<SqlToken>();

    /**
     * Holds distinct formatted messages; whether it is empty decides the result of check.
     */
    private List<String> messageList = new ArrayList<String>();

    /**
     * Function definitions keyed by name; the same map's keys are registered in the rule as
     * function names, and getFunction reads parameter limits from it.
     */
    private static Map<String, DatabaseFunction> functionObjs;

    /**
     * Reserved-word definitions read by getReservedWordType; stays null if the container has no
     * keywords.
     */
    private static Map<String, DatabaseReservedWord> baseObjs;

    static {
        // When this is null, nothing below runs, so the rule gets no keyword sets and both static
        // maps stay null.
        DatabaseKeyword databaseKeyword = SSGContainer.getKeywords();

        if (null != databaseKeyword) {
            // Typed template so that each toArray call below yields a String[].
            String[] tmpArray = new String[1];

            functionObjs = databaseKeyword.getFunctions();

            baseObjs = databaseKeyword.getBases();

            // 获取全部保留字

            Map<String, DatabaseReservedWord> reservedWords = databaseKeyword.getBases();

            // Reserved words come from the map keys, while statement starters, multi-keywords and
            // operators below come from the map values.
            if ((null != reservedWords) && (!reservedWords.isEmpty()))
                SqlCompiler.rule.setReservedWords((String[]) reservedWords.keySet().toArray(tmpArray));

            // 获取用来识别SQL类型的起始语句

            Map<String, String> sqlStartStatements = databaseKeyword.getSqlStatements();

            if ((null != sqlStartStatements) && (!sqlStartStatements.isEmpty())) {
                SqlCompiler.rule.setSqlStartStatements((String[]) sqlStartStatements.values().toArray(tmpArray));
            }

            // 获取组合关键字
            Map<String, String> multiKeyWords = databaseKeyword.getMultiKeywords();

            if ((null != multiKeyWords) && (!multiKeyWords.isEmpty())) {
                SqlCompiler.rule.setMultiKeyWords((String[]) multiKeyWords.values().toArray(tmpArray));

            }

            // 获取sql操作符
            Map<String, String> operators = databaseKeyword.getOperators();

            if ((null != operators) && (!operators.isEmpty())) {
                SqlCompiler.rule.setOperators((String[]) operators.values().toArray(tmpArray));
            }

            // 提供function

            Map<String, DatabaseFunction> functions = databaseKeyword.getFunctions();

            if ((null != functions) && (!functions.isEmpty()))
                SqlCompiler.rule.setFunctions((String[]) functions.keySet().toArray(tmpArray));
        }
    }

    /**
     * Each token's numeric type is mapped to a TokenType and appended through addTokenList;
     * problems go through print, so the result also reflects messages left from earlier calls on
     * this instance.
     */
    public boolean check(String sql) throws SSGException {
        // Depth counter: plus one for each "(" and minus one for each ")".
        int iParen = 0;

        this.tokenizer = new SqlTokenizer(sql, rule);

        // The tokenizer is used as a raw Iterator, so each element is cast to Token.
        Iterator it = this.tokenizer;

        while (it.hasNext()) {

            Token token = (Token) it.next();

            int type = token.getType();

            String name = token.getOriginal();

            Token parentToken = token.getParentTokenInParen();

            this.logger.debug(token);

            // Codes 10, 20, 30, 40 and 50 become KEYWORD, SYMBOL, OPERATOR, NAME and VALUE; -1 and
            // any other code become SONOTA.
            switch (type) {
            // Code -1 raises E0003 with the SQL and the token text, and the token is still
            // recorded.
            case -1:
                print("sql.compiler.E0003", new Object[] { sql, name });
                addTokenList(name, TokenType.SONOTA);
                break;

            case 10:
                addTokenList(name, TokenType.KEYWORD);
                break;

            case 20:
                if ("(".equals(name)) {
                    iParen++;
                    if (null != parentToken) {// 函数括号

                        String parentTokenName = parentToken.getUpper();

                        // The parent token's upper-cased text must be a rule function name; for
                        // example, a function allowing 1 to 2 arguments with 3 elements in its
                        // parentheses raises E0001 with 1, 2 and 3.
                        if (rule.isFunctions(parentTokenName)) {
                            // The lookup key is the same upper-cased text that passed isFunctions.
                            DatabaseFunction keyword = getFunction(parentTokenName);

                            int paramCount = token.getElementLengthInParen();

                            int minParamCount = keyword.getMinParamCount();

                            int maxParamCount = keyword.getMaxParamCount();

                            if ((minParamCount > paramCount) || (maxParamCount < paramCount)) {
                                print("sql.compiler.E0001", new Object[] { parentTokenName, Integer.valueOf(minParamCount),Integer.valueOf(maxParamCount), Integer.valueOf(paramCount), sql });
                            }
                        } else {
                            // An opening parenthesis with a parent token that is not a registered
                            // function raises E0005.
                            print("sql.compiler.E0005", new Object[] { parentTokenName, sql });
                        }
                    }
                } else if (")".equals(name)) {
                    iParen--;

                    // A ")" before its "(" is reported at once; for "a)" the final check reports
                    // the same E0004 text again, and print drops that duplicate.
                    if (iParen < 0) {
                        print("sql.compiler.E0004", new Object[] { sql });
                    }
                }

                // Both parentheses and any other symbol are recorded as SYMBOL after the depth
                // bookkeeping.
                addTokenList(name, TokenType.SYMBOL);
                break;

            case 30:
                addTokenList(name, TokenType.OPERATOR);
                break;

            case 40:
                addTokenList(name, TokenType.NAME);
                break;

            case 50:
                addTokenList(name, TokenType.VALUE);
                break;

            default:
                addTokenList(name, TokenType.SONOTA);
            }

        }

        // Unclosed parentheses at the end, for example "f(a" leaving depth 1, raise E0004.
        if (iParen != 0) {
            print("sql.compiler.E0004", new Object[] { sql });
        }

        return this.messageList.isEmpty();
    }

    /**
     * Formats the message from its key and parameters, then stores and logs it only the first time
     * that exact text appears.
     */
    private void print(String key, Object[] params) {
        String message = Message.getMessage(key, params);

        if (!this.messageList.contains(message)) {
            this.messageList.add(message);

            this.logger.warn(message);
        }
    }

    /**
     * Returns null for a name absent from the map; check calls it only after rule.isFunctions
     * accepted the name.
     */
    private DatabaseFunction getFunction(String token) {
        DatabaseFunction function = (DatabaseFunction) functionObjs.get(token);

        return function;
    }

    /**
     * Names that StringUtil.isNull rejects are skipped; otherwise name and original both receive
     * the same text.
     */
    public void addTokenList(String name, TokenType tokenType) {
        if (!(StringUtil.isNull(name))) {

            SqlToken st = new SqlToken();

            st.setName(name);

            st.setOriginal(name);

            st.setTokenType(tokenType);

            this.tokenList.add(st);
        }
    }

    /**
     * Returns the live list, so callers see later additions.
     */
    public List<SqlToken> getTokenList() {
        return this.tokenList;
    }

    public static Map<String, DatabaseReservedWord> getBaseObjs() {
        return baseObjs;
    }

    /**
     * Returns the type of the reserved word, or null when the key is absent; this needs baseObjs
     * to have been loaded.
     */
    public static String getReservedWordType(String key) {
        DatabaseReservedWord keyword = baseObjs.get(key);

        if (null != keyword) {
            return keyword.getType();
        } else
            return null;
    }

}
