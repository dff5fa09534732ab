/*
 * Base class for the "#NAME(args)" functions that can appear in an expression. getMethodInstance
 * turns a function name into a concrete subclass through the Method_Name enum, and sets the name
 * on it. Arguments are then appended in order with addTypeParameters. Each subclass declares its
 * argument count limits and per-position types, which checkParamCount and checkParameter enforce
 * against that list. toString writes the function back out in its source form.
 */
package com.st.ssg.expression;

import com.st.ssg.com.check.CheckText;
import com.st.ssg.core.SSGCheckParamException;
import com.st.ssg.core.SSGMethodException;
import com.st.ssg.expression.method.Add;
import com.st.ssg.expression.method.And;
import com.st.ssg.expression.method.Bline;
import com.st.ssg.expression.method.BlockLoop;
import com.st.ssg.expression.method.BlockLoopIndex;
import com.st.ssg.expression.method.Buffer;
import com.st.ssg.expression.method.Cell;
import com.st.ssg.expression.method.Cloop;
import com.st.ssg.expression.method.Column;
import com.st.ssg.expression.method.ConvertSymbol;
import com.st.ssg.expression.method.Decode;
import com.st.ssg.expression.method.EleData;
import com.st.ssg.expression.method.Element;
import com.st.ssg.expression.method.Empty;
import com.st.ssg.expression.method.Equals;
import com.st.ssg.expression.method.EqualsIgnoreCase;
import com.st.ssg.expression.method.ExtInfo;
import com.st.ssg.expression.method.Format;
import com.st.ssg.expression.method.If;
import com.st.ssg.expression.method.Iif;
import com.st.ssg.expression.method.InStr;
import com.st.ssg.expression.method.Int;
import com.st.ssg.expression.method.LastRow;
import com.st.ssg.expression.method.Like;
import com.st.ssg.expression.method.LoopIndex;
import com.st.ssg.expression.method.Lower;
import com.st.ssg.expression.method.Lowfirst;
import com.st.ssg.expression.method.Lpad;
import com.st.ssg.expression.method.Minus;
import com.st.ssg.expression.method.Not;
import com.st.ssg.expression.method.Notnull;
import com.st.ssg.expression.method.Now;
import com.st.ssg.expression.method.Null;
import com.st.ssg.expression.method.Nvl;
import com.st.ssg.expression.method.Operate;
import com.st.ssg.expression.method.Or;
import com.st.ssg.expression.method.Prefix;
import com.st.ssg.expression.method.PrefixOmit;
import com.st.ssg.expression.method.Range;
import com.st.ssg.expression.method.Replace;
import com.st.ssg.expression.method.Rloop;
import com.st.ssg.expression.method.Row;
import com.st.ssg.expression.method.Rpad;
import com.st.ssg.expression.method.SearchColIndex;
import com.st.ssg.expression.method.SearchRow;
import com.st.ssg.expression.method.Sheet;
import com.st.ssg.expression.method.Sheetname;
import com.st.ssg.expression.method.Size;
import com.st.ssg.expression.method.Strcat;
import com.st.ssg.expression.method.StringSplit;
import com.st.ssg.expression.method.SubString;
import com.st.ssg.expression.method.Tab;
import com.st.ssg.expression.method.TextParam;
import com.st.ssg.expression.method.Upfirst;
import com.st.ssg.expression.method.Upper;

import java.util.ArrayList;
import java.util.List;

/**
 * 表达式中自定义函数
 */
public abstract class Method extends Expression {
	
	/**
	 * 函数名枚举
	 */
	public enum Method_Name {
		/**
		 * The constant names are matched by Method_Name.valueOf in getMethodInstance, which is
		 * case-sensitive, so a function is only found when written exactly as a constant here,
		 * e.g. "ELEMENT" but not "element". A new constant also needs a case in that switch, or it
		 * ends in the default branch and fails with method.E0004.
		 */
		ELEMENT, // 节点(单值)
		SIZE, // 节点(多值个数)
		EXTINFO, // 取得元素扩展信息
		DECODE, // decode
		BLINE, // Business Logic Line 业务代码表示
		LPAD, // 左(前)填充
		RPAD, // 右(后)填充
		TAB, // 制表符(\t)

		UPFIRST, // 首字母大写
		STRCAT, // 字符串连接
		UPPER, // 转换成大写
		REPLACE, // 替换字符串
		INSTR, // 判断字符串是否含有某个字符串
		SUBSTR, // 字符串截取
		INT, // 截取数值整数部分
		PREFIXOMIT, // 前缀省略
		CONVERTSYMBOL, // 转半角
		LOWER, // 转换成小写
		LOWFIRST, // 首字母小写
		STRSPLIT, // 字符串分割
		BUFFER, // 缓存.
		NOW, // 系统日期(时间)
		PARAMETER, // 取得全局参数
		SHEET, // 取得Sheet
		ROW, // 取得行
		LASTROW, // 取得末尾行
		COLUMN, // 字段
		SHEETNAME,
		CELL, // Cell取值
		RANGE, // Range取值
		SEARCHROW, // 查找行
		SEARCHCOLINDEX,
		LOOPINDEX,
		RLOOP, // 行循环

		CLOOP, // 列循环

		BLOCKLOOP, // 块循环
		BLOCKLOOPINDEX,
		IF, // 判断
		IIF, // 条件判断
		NVL, // 判断是否为空.
		EQUALS, // 判断是否想等
		EQUALSIGNORECASE,
		NOT, // 取反
		NULL, // 判断为空
		NOTNULL, // 判断不为空
		LIKE, // 判断相似
		OR, // 如果条件有一个成立,返回成立.
		AND, // 与
		EMPTY, // 清空.

		ADD, // 加法
		MINUS, // 减法
		OPERATE, // 运算(+ , - , * , /)

		FORMAT, // 格式化
        ELEDATA,
		PREFIX,
		TEXTPARAM;
	}

	/**
	 * Arguments in call order: position i here is checked against getCheckParameters().get(i), and
	 * checkParamCount reads this field directly rather than through the getter.
	 */
	private List<ExpressionIF> typeParameters = new ArrayList<ExpressionIF>();

	/**
	 * 取表达式String.
	 * 
	 * @return 表达式String
	 */
	public String toString() {
		// Example: a method named STRCAT with arguments rendering as a and b gives "#STRCAT(a,b)".
		StringBuilder sb = new StringBuilder();
		sb.append('#');
		sb.append(getName());
		sb.append('(');
		List<ExpressionIF> typeParameters = getTypeParameters();
		// getTypeParameters is public and overridable, so a null list is tolerated and renders as
		// "#NAME()".
		if (typeParameters != null) {
			int i = 0;
			for (ExpressionIF parameter : typeParameters) {
				// The comma goes before every argument except the first, so there is no trailing
				// separator.
				if (i != 0) {
					sb.append(',');
				}
				// A null argument still keeps its slot, e.g. a null first of two arguments gives
				// "#F(,b)".
				if (parameter != null) {
					sb.append(parameter.toString());
				}
				i++;
			}
		}
		sb.append(')');

		return sb.toString();
	}

	/**
	 * 取得当前支持的参数
	 * @return 支持的参数
	 */
	public abstract List<Parameter> getCheckParameters();

	/**
	 * 最小参数个数
	 * 
	 * @return 最小参数个数
	 */
	public abstract int getMinParamCount();

	/**
	 * 最大参数个数
	 * 
	 * @return 最大参数个数
	 */
	public abstract int getMaxParamCount();

	/**
	 * 返回结果类型，以Java标准类型.class.getSimpleName()返回.
	 * 
	 * @return 结果类型
	 */
	public abstract String getReturnType();

	/**
	 * 参数检查
	 * 
	 * @throws SSGCheckParamException
	 */
	protected void checkParamCount() throws SSGCheckParamException {
		boolean check = true;
		int maxParamCount = getMaxParamCount();
		int paramCount = typeParameters.size();
		int minParamCount = getMinParamCount();
		// A maximum of 0 means no upper limit. Example: min 1, max 0 with 3 arguments passes. When
		// the count exceeds the maximum, this branch is taken and the minimum is not examined.
		if (maxParamCount < paramCount) {
			if (maxParamCount != 0) {
				check = false;
			}
		} else if (minParamCount > paramCount) {
			check = false;
		}
		if (check == false) {
			// The error carries min, max and actual count so the message can show the expected
			// range.
			throw new SSGCheckParamException("method.E0001",	getName(),
					minParamCount, maxParamCount, paramCount);
		}
	}

	/**
	 * 参数检查
	 * 
	 * @param index
	 *            参数index从0开始
	 * @param obj
	 *            具体参数
	 * @throws SSGCheckParamException
	 */
	protected void checkParameter(int index, Object obj) throws SSGCheckParamException {
		boolean check = true;
		List<Parameter> paramList = getCheckParameters();
		// index must be below the size of getCheckParameters(), or List.get throws
		// IndexOutOfBoundsException instead of SSGCheckParamException.
		Parameter param = paramList.get(index);
		String type = param.getType();
		// 对象类型,直接返回true
		if (Object.class.getSimpleName().equals(type)) {
			check = true;
		} else if (obj == null) {
			check = true;
		} else {
			if (Number.class.getSimpleName().equals(type)) {
				// Number is judged by the argument's text, so a String such as "12" can satisfy a
				// Number slot.
				if (CheckText.chkDecimalWithSymbol(obj.toString()) == false) {
					check = false;
				}
			} else if (Boolean.class.getSimpleName().equals(type)) {
				// Boolean accepts any object whose text is true or false in any letter case, e.g.
				// the String "True".
				if ("TRUE".equals(obj.toString().toUpperCase())
						|| "FALSE".equals(obj.toString().toUpperCase())) {
				} else {
					check = false;
				}
			} else {
				// Other types need an exact simple class name match, so a subclass of the declared
				// type does not pass.
				if (type.equals(obj.getClass().getSimpleName())) {
				} else {
					check = false;
				}
			}
		}
		if (check == false) {
			// obj is non-null here, because a null argument always sets check to true above.
			throw new SSGCheckParamException("method.E0002", getName(), obj,
					type, obj.getClass().getSimpleName());
		}

	}

	/**
	 * 根据函数名取得方法实例
	 * 
	 * @param name
	 *            函数名
	 * @return 方法实例
	 * @throws SSGMethodException
	 */
	public static Method getMethodInstance(String name) throws SSGMethodException {
		Method method = null;
		try {
			// An unknown name makes valueOf throw IllegalArgumentException, and a null name throws
			// NullPointerException. Both are caught below and rethrown as method.E0004.
			Method_Name methodName = Method_Name.valueOf(name);
			switch (methodName) {
			case BLINE:
				method = new Bline();
				break;
			case ELEMENT:
				method = new Element();
				break;
			case SIZE:
				method = new Size();
				break;
			case IF:
				method = new If();
				break;
			case IIF:
				method = new Iif();
				break;

			case LOOPINDEX:
				method = new LoopIndex();
				break;
			case LPAD:
				method = new Lpad();
				break;
			case NOW:
				method = new Now();
				break;
			case PARAMETER:
				// Fully qualified because the unqualified Parameter in this class is the
				// same-package type returned by getCheckParameters.
				method = new com.st.ssg.expression.method.Parameter();
				break;
			case RPAD:
				method = new Rpad();
				break;
			case TAB:
				method = new Tab();
				break;
			case UPFIRST:
				method = new Upfirst();
				break;
			case SHEET:
				method = new Sheet();
				break;
			case CELL:
				method = new Cell();
				break;
			case RLOOP:
				method = new Rloop();
				break;
			case CLOOP:
				method = new Cloop();
				break;
			case BLOCKLOOP:
				method = new BlockLoop();
				break;
			case EQUALS:
				method = new Equals();
				break;
			case LIKE:
				method = new Like();
				break;
			case OR:
				method = new Or();
				break;
			case ADD:
				method = new Add();
				break;
			case MINUS:
				method = new Minus();
				break;
			case OPERATE:
				method = new Operate();
				break;
			case NULL:
				method = new Null();
				break;
			case NOTNULL:
				method = new Notnull();
				break;
			case SHEETNAME:
				method = new Sheetname();
				break;
			case RANGE:
				method = new Range();
				break;
			case ROW:
				method = new Row();
				break;
			case LASTROW:
				method = new LastRow();
				break;
			case COLUMN:
				method = new Column();
				break;
			case STRCAT:
				method = new Strcat();
				break;
			case INSTR:
				method = new InStr();
				break;
			case NVL:
				method = new Nvl();
				break;
			case UPPER:
				method = new Upper();
				break;
			case FORMAT:
				method = new Format();
				break;
			case REPLACE:
				method = new Replace();
				break;
				
			case ELEDATA:	
				method = new EleData();
				break;
			case PREFIX :	
				method = new Prefix();
				break;
			case TEXTPARAM:
                method = new TextParam();
                break;
            case EQUALSIGNORECASE:
                method = new EqualsIgnoreCase();
                break;
            case NOT:
                method = new Not();
                break;
            case AND:
                method = new And();
                break;
            case EMPTY:
                method = new Empty();
                break;
            case DECODE:
                method = new Decode();
                break;
            case EXTINFO:
                method = new ExtInfo();
                break;
            case SUBSTR:
                method = new SubString();
                break;
            case SEARCHROW:
                method = new SearchRow();
                break;
            case INT:
                method = new Int();
                break;
            case SEARCHCOLINDEX:
                method = new SearchColIndex();
                break;
            case PREFIXOMIT:
                method = new PrefixOmit();
                break;
            case CONVERTSYMBOL:
                method = new ConvertSymbol();
                break;
            case BLOCKLOOPINDEX:
                method = new BlockLoopIndex();
                break;
            case LOWFIRST:
                method = new Lowfirst();
                break;
            case LOWER:
                method = new Lower();
                break;
            case STRSPLIT:
                method = new StringSplit();
                break;
            case BUFFER:
                method = new Buffer();
                break;
            default:
				throw new Exception();
			}
		} catch (Exception ex) {
			// Every failure inside the try, including a constructor exception, surfaces as
			// SSGMethodException with the requested name.
			throw new SSGMethodException(ex, "method.E0004", name);
		}
		// The name is stored exactly as passed, and toString prints it.
		method.setName(name);
		return method;
	}

	 /**
	  * Returns the live list, so changes made by a caller affect the argument checks.
	  */
	 public List<ExpressionIF> getTypeParameters() {
	 return typeParameters;
	 }
	
	 /**
	  * Appends in call order, and accepts null. Duplicates are kept as separate arguments.
	  */
	 public void addTypeParameters(ExpressionIF parameter) {
	 typeParameters.add(parameter);
	 }

}
