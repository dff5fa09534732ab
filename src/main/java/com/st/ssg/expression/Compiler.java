/*
 * Parses an expression string into an evaluable expression tree by recursive descent over a single
 * shared field. setExpression must be called first; it stores the trimmed text in expression,
 * which each parsing method consumes from the front, and in orgExpression, which stays whole for
 * error messages. parse looks only at the first remaining character to choose string constant,
 * integer, variable or method parsing. getMethod calls parse again for each argument, so after any
 * call the field holds just the unconsumed tail.
 */
package com.st.ssg.expression;

import com.st.ssg.com.util.StringUtil;
import com.st.ssg.core.SSGCompileException;

import java.util.List;

import org.apache.log4j.Logger;

// コンパイラ

/**
 * 式文字列をコンパイルして式文字列を評価する式を生成します．<br>
 */
public final class Compiler implements CompilerIF
{
    // ロガー
    private static Logger logger = Logger.getLogger(Compiler.class);

    // 状態
    private String expression;

    // 状態
    private String orgExpression;

    /**
     * コンストラクタ
     */
    public Compiler()
    {
    }

    /**
     * 式文字列をセットします.
     * @param expression 式文字列
     */
    public void setExpression(String expression)
    {
        // Input that StringUtil.isNull accepts is stored as the empty string, which makes parse
        // return null; anything else is trimmed before being stored.
        if (StringUtil.isNull(expression))
        {
            expression = "";
        }
        else
        {
            expression = expression.trim();
        }
        this.expression = expression;
        this.orgExpression = expression;
    }
    
    /* (非 Javadoc)
     * @see com.st.ssg.expression.CompilerIF#parse()
     */
    public ExpressionIF parse()throws SSGCompileException 
    {
        if (StringUtil.isNull(expression))
        {
            return null;
        }
        else
        {
            char c = expression.charAt(0);
            switch (c)
            {
                case '\'' :
                {
                    return getConstant();
                }

                case '"' :
                {
                    return getConstant();
                }
                case '0' :
                case '1' :
                case '2' :
                case '3' :
                case '4' :
                case '5' :
                case '6' :
                case '7' :
                case '8' :
                case '9' :
                {
                    return getNumber();
                }

                case '$' :
                case '%' :
                {
                    return getVariable();
                }

                case '#' :
                {
                    return getMethod();
                }
                
            }
        }
        // Any other leading character, such as a letter or a minus sign, ends here, so negative
        // numbers and bare words are not accepted.
        throw new SSGCompileException("compile.E0002",orgExpression);
    }

    /**
     * メソッド式を取得します.<br>
     * メソッド式においてパラメータの評価式を取得します.<br>
     * @return メソッド式
     */
    private ExpressionIF getMethod()throws SSGCompileException 
    {
        Method method = null;

        if (StringUtil.isNotNull(expression))
        {
            // The name is the text StringUtil.subStr takes between the hash and the opening
            // parenthesis; the following subStr call leaves the text after that parenthesis as the
            // tail the argument loop reads.
            String name = StringUtil.subStr(expression, "#", "(");

            logger.debug("\u30e1\u30bd\u30c3\u30c9name\u3010" + name + "\u3011");

            expression = StringUtil.subStr(expression, "(");

            method = Method.getMethodInstance(name);

            List<ExpressionIF> parameters = method.getTypeParameters();

            while (true)
            {
                if(!expression.trim().startsWith(")"))
                {
                    // Each recursive parse consumes exactly one argument from the shared tail; a
                    // tail that already starts with a closing parenthesis, as in #now(), adds no
                    // argument.
                    parameters.add(parse());
                }
                
                int i = 0;
                while(true)
                {
                    if(expression.length()<=i)
                    {
                        throw new SSGCompileException("compile.E0002",orgExpression);
                    }
                    // 1文字取得
                    char c = expression.charAt(i);
                    // Separators are skipped without being counted, so #f(1,,2) and #f(1 2) both
                    // give two arguments.
                    if ((c == ' ') || (c == '\t') || (c == ','))
                    {
                        i++;
                        continue;
                    }
                    expression = expression.substring(i);

                    // )の場合
                    if (c == ')')
                    {
                        // パラメータ)を切り捨てる
                        expression = expression.substring(1);
                        // Trace for #f(1, 'a'): the loop parses 1, skips the comma and space,
                        // parses the string a, then meets the parenthesis, drops it and lets the
                        // Method check the two arguments before returning.
                        method.checkParamCount();
                        return method;
                    }
                    if (expression.length()<=0)
                    {
                        throw new SSGCompileException("compile.E0002",orgExpression);
                    }
                    break;
                }
            }
        }

        return method;
    }

    /**
     * 変数を取得します.<br>
     * @return 変数
     */
    private ExpressionIF getVariable() 
    {
        Variable var = null;

        if (StringUtil.isNotNull(expression))
        {
            String name = "";

            // 区切りフラッグ
            boolean loop = true;

            // The first character, '$' or '%', chooses the variable kind and is dropped before the
            // name is read.
            char flg = expression.charAt(0);

            expression = expression.substring(1);
            while (expression.length() > 0 && loop)
            {
                // 1文字取得
                char c = expression.charAt(0);

                // The name runs until a space, tab, closing parenthesis or comma, which stays in
                // the tail for the caller; any other character, quotes included, joins the name,
                // which may end up empty.
                switch (c)
                {
                    case ' ' :
                    case '\t' :
                    case ')' :
                    case ',' :
                    {
                        loop = false;
                        break;
                    }

                    default :
                    {
                        expression = expression.substring(1);
                        name += c;
                        break;
                    }
                }
            }

            if (flg == '$')
            {
                // A colon after the first character makes a prefixed reference: $db:table gives
                // prefix db and name table, $a:b:c keeps only a and b, and $db: sets no name
                // because split drops the trailing empty part. A leading colon, as in $:x, gives a
                // plain variable named :x.
                if (name.indexOf(":") > 0)
                {
                    logger.debug("\u30d7\u30ec\u30d5\u30a3\u30c3\u30af\u30b9\u5909\u6570name\u3010" + name + "\u3011");
                    String[] arr = name.split(":");
                    var = new ReferenceVariable();
                    ((ReferenceVariable) var).setPrefix(arr[0]);
                    if(arr.length>1){
                    var.setName(arr[1]);
                    }
                }
                else
                {
                    logger.debug("\u5909\u6570name\u3010" + name + "\u3011");
                    var = new Variable();
                    var.setName(name);
                }
            }
            else
            {
                logger.debug("\u30d7\u30ed\u30d1\u30c6\u30a3\u5909\u6570name\u3010" + name + "\u3011");
                var = new PropertyVariable();
                var.setName(name);
            }
        }

        return var;
    }

    /**
     * 定数式を取得します.
     * @return 定数式
     */
    private ExpressionIF getConstant() throws SSGCompileException
    {
        Constant constant = null;

        if (StringUtil.isNotNull(expression))
        {
            String value = "";

            // 区切りフラッグ
            boolean loop = true;

            // Drops the opening quote; either quote character then closes the string, whichever
            // one opened it, so 'a"b' ends at the double quote with value a.
            expression = expression.substring(1);

            while (expression.length() > 0 && loop)
            {
                // 1文字取得
                char c = expression.charAt(0);

                // 引用符で終了
                switch (c)
                {
                    // A quote preceded by a backslash is kept with the backslash still in place:
                    // 'a\'b' gives the value a\'b.
                    case '"' :
                    {
                        // 前にエスケープ文字の場合
                        if (value.endsWith("\\"))
                        {
                            expression = expression.substring(1);
                            value = value + c;
                            break;
                        }
                        else
                        {
                            loop = false;
                            break;
                        }
                    }

                    case '\'' :
                    {
                        // 前にエスケープ文字の場合
                        if (value.endsWith("\\"))
                        {
                            expression = expression.substring(1);
                            value = value + c;
                            break;
                        }
                        else
                        {
                            loop = false;
                            break;
                        }
                    }

                    default :
                    {
                        expression = expression.substring(1);
                        value = value + c;
                        break;
                    }
                }
            }
            
            // No closing quote was found.
            if (loop)
            {
                // The loop only stops early on an unescaped quote, so a true flag means the text
                // ran out first, as in 'abc.
                throw new SSGCompileException("compile.E0011",orgExpression);
            }

            // Drops the closing quote so the tail starts at whatever follows the literal.
            expression = expression.substring(1);

            logger.debug("\u6587\u5b57\u5217\u5b9a\u6570value\u3010" + value + "\u3011");

            constant = new Constant();
            constant.setValue(value);
            
        }

        return constant;
    }

    /**
     * 数値定数式を取得します.<br>
     * 数値式を取得し、他の型からの変換は行いません.
     * @return 数値式
     */
    private ExpressionIF getNumber() throws SSGCompileException 
    {
        Constant constant = null;

        if (StringUtil.isNotNull(expression))
        {
            String value = "";

            // 区切りフラッグ
            boolean loop = true;

            // The first digit is part of the value, and parse only calls this when one is present,
            // so the value is never empty.
            while (expression.length() > 0 && loop)
            {
                // 1文字取得
                char c = expression.charAt(0);

                // 区切り文字で終了
                switch (c)
                {
                    case '0' :
                    case '1' :
                    case '2' :
                    case '3' :
                    case '4' :
                    case '5' :
                    case '6' :
                    case '7' :
                    case '8' :
                    case '9' :
                    {
                        expression = expression.substring(1);
                        value = value + c;
                        break;
                    }

                    default :
                    {
                        // Only the separators getMethod understands end the number and stay in the
                        // tail; 42) gives 42 with the parenthesis left over.
                        if ((c == ' ') || (c == '\t') || (c == ',')
                                || (c == ')'))
                        {
                            loop = false;
                            break;
                        }
                        else
                        {
                            // Any other character, such as the dot in 1.5 or the letter in 12abc,
                            // rejects the whole expression, so decimals are not supported.
                            throw new SSGCompileException("compile.E0005","\u6570\u5b57");
                        }
                    }
                }
            }

            logger.debug("\u6570\u5b57\u5b9a\u6570value\u3010" + value + "\u3011");

            constant = new Constant();
            // A digit run beyond the int range, such as 3000000000, makes Integer.valueOf throw
            // NumberFormatException rather than a compile exception.
            constant.setValue(Integer.valueOf(value));
        }

        return constant;
    }

}
