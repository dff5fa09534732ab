/*
 * Reads database keyword lists from an Excel workbook and writes one keyword XML file for each
 * sheet. Each sheet name, upper-cased, must be an ElementIF.DatabaseType constant.
 * setDbKeywordProperty reads the sheet's rows by fixed column numbers into ordered maps and stores
 * them on a single DatabaseKeyword object. That object is then serialized and passed to
 * writeDbKeyWordsXML. Because each sheet replaces all the maps on that shared object, every file
 * holds only its own sheet's keywords. main takes the workbook path as its one argument and logs
 * any failure.
 */
package com.st.ssg.element;

import com.st.ssg.com.SSGException;
import com.st.ssg.com.SSGUtil;
import com.st.ssg.com.util.ConstIF;
import com.st.ssg.com.util.ExcelUtil;
import com.st.ssg.core.MessageIF;
import com.st.ssg.core.Property;
import com.st.ssg.core.XMLParse;
import com.st.ssg.element.com.DatabaseFunction;
import com.st.ssg.element.com.DatabaseKeyword;
import com.st.ssg.element.com.DatabaseReservedWord;

import java.io.File;
import java.text.MessageFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * <p>
 * 功能说明:
 * 
 * 数据库关键字Class
 * </p>
 * <p>
 * 简要流程:
 * 
 * 无。
 * </p>
 */
public final class DatabaseKeywordReader implements MessageIF, ConstIF {

  /**
   * Log4j对象。
   */
  private static Logger logger = Logger.getLogger(DatabaseKeywordReader.class);

  /**
   * Path of the workbook; a relative path is resolved against the working directory by
   * File.getAbsolutePath. It must be set before readFromExcel is called.
   */
  private String excelFileName;
  /**
   * 基础关键字列号。
   */
  private final int baseKeyColNum = 0;
  /**
   * 基础关键字类型列号。
   */
  private final int baseTypeColNum = 1;
  /**
   * 数据类型关键字列号。
   */
  private final int dataTypeKeyColNum = 4;
  /**
   * SQL句关键字列号。
   */
  private final int sqlStatementKeyColNum = 8;
  /**
   * 复合关键字列号
   */
  private final int multiKeywordKeyColNum = 12;
  /**
   * 运算符关键字列号
   */
  private final int operatorKeyColNum = 16;
  /**
   * 函数名列号
   */
  private final int functionColNum = 20;
  /**
   * 函数最小参数个数列号
   */
  private final int fParamMinCountColNum = 21;
  /**
   * 函数最大参数个数列号
   */
  private final int fParamMaxCountColNum = 22;

  /**
   * 读取数据库关键字并出力XML。
   * 
   * @throws SSGException SSG异常。
   */
  public void readFromExcel() throws SSGException {
    
    // One object is reused for all sheets; each pass overwrites its type and all six maps before
    // it is serialized.
    DatabaseKeyword dk = new DatabaseKeyword();
    // <1.1>根据Excel文件名取得Excel文件完整路径
    String dbKeywordFullPath = this.getExcelFileName();
    File file = new File(dbKeywordFullPath);
    // The workbook is obtained as an HSSFWorkbook, so the file must be in the older .xls format.
    ExcelUtil eu = new ExcelUtil(file.getAbsolutePath());
    
    HSSFWorkbook wb = eu.getWorkbook();
    // <2> 循环取得每个页签的关键字，页签名即数据库类型
    for (int i = 0; i < wb.getNumberOfSheets(); i++) {
      HSSFSheet sheet = wb.getSheetAt(i);
      // A sheet name that matches no DatabaseType constant makes valueOf throw
      // IllegalArgumentException; sheets before it have already been written, and sheets after it
      // are not.
      ElementIF.DatabaseType dbType = ElementIF.DatabaseType.valueOf(wb.getSheetName(i).toUpperCase());
      // 设置数据库关键字用的property
      setDbKeywordProperty(sheet, dk,dbType);
      // <5>出力数据库关键字文件
      writeDbKeyWordsXML(DatabaseKeyword.toXMLString(dk), dbType.toString());  
    }
  }

  /**
   * 设置数据库关键字的Property
   * 
   * @param sheet 一个Sheet对象。
   */
  private void setDbKeywordProperty(HSSFSheet sheet, DatabaseKeyword dk, ElementIF.DatabaseType sqlType) {
    // 基础关键字
    Map<String, DatabaseReservedWord> bases = new LinkedHashMap<String, DatabaseReservedWord>();
    // 数据类型关键字
    Map<String, String> dataTypes = new LinkedHashMap<String, String>();
    // SQL句关联品关键字
    Map<String, String> sqlStatements = new LinkedHashMap<String, String>();
    // 复合关键字
    Map<String, String> multiKeywords = new LinkedHashMap<String, String>();
    // 运算符关键字
    Map<String, String> operators = new LinkedHashMap<String, String>();
    // 函数
    Map<String, DatabaseFunction> functions = new LinkedHashMap<String, DatabaseFunction>();
    
    // Starts at 0 so the header row can be skipped inside the loop; getLastRowNum is inclusive,
    // hence the <= test.
    int rowIndex = 0;
    String baseKey = "";
    String dataTypeKey = "";
    String sqlStatementKey = "";
    String multiKeywordKey = "";
    String operatorKey = "";
    // 函数
    String functionName = "";
    // 循环取得Sheet的关键字
    while (rowIndex <= sheet.getLastRowNum()) {
      // 标题行不读
      if (rowIndex == 0) {
        rowIndex++;
        continue;
      }
      HSSFRow row = sheet.getRow(rowIndex);
      // Rows that were never created in the sheet come back null and are skipped.
      if (row == null) {
        rowIndex++;
        continue;
      }
      // 取得基础关键字
      if (row.getCell(baseKeyColNum) != null) {
        // Cells are read through toString, so a numeric cell gives text such as "1.0" rather than
        // "1". A cell that exists but is blank gives an empty string and is treated like a missing
        // one.
        baseKey = row.getCell(baseKeyColNum).toString();
      } else {
        baseKey = "";
      }
      // 取得数据类型关键字
      if (row.getCell(dataTypeKeyColNum) != null) {
        dataTypeKey = row.getCell(dataTypeKeyColNum).toString();
      } else {
        dataTypeKey = "";
      }
      // 取得SQL句关联品关键字
      if (row.getCell(sqlStatementKeyColNum) != null) {
        sqlStatementKey = row.getCell(sqlStatementKeyColNum).toString();
      } else {
        sqlStatementKey = "";
      }
      // 取得复合关键字
      if (row.getCell(multiKeywordKeyColNum) != null) {
        multiKeywordKey = row.getCell(multiKeywordKeyColNum).toString();
      } else {
        multiKeywordKey = "";
      }
      // 取得运算符关键字
      if (row.getCell(operatorKeyColNum) != null) {
        operatorKey = row.getCell(operatorKeyColNum).toString();
      } else {
        operatorKey = "";
      }
      // 取得函数名
      if (row.getCell(functionColNum) != null) {
        functionName = row.getCell(functionColNum).toString();
      } else {
        functionName = "";
      }

      // A new object is created for each row, so the entries in bases share no state.
      DatabaseReservedWord drw = new DatabaseReservedWord();
      // 基础关键字取值
      if (!baseKey.equals("")) {
        drw.setName(row.getCell(baseKeyColNum).toString());
        HSSFCell type = row.getCell(baseTypeColNum);

        if (type == null) {
          // 没有类型考虑成空字符串
          drw.setType("");
        } else {
          drw.setType(type.toString());
        }
        // Keyed by name in an insertion-ordered map, so a name repeated further down replaces the
        // earlier type but keeps the first position.
        bases.put(row.getCell(baseKeyColNum).toString(), drw);
      }
      // 数据类型关键字取值
      if (!dataTypeKey.equals("")) {
        // For these four lists the key and the value are the same text, so the maps work as
        // ordered sets.
        dataTypes.put(row.getCell(dataTypeKeyColNum).toString(), row
            .getCell(dataTypeKeyColNum).toString());
      }
      // SQL句关联品关键字取值
      if (!sqlStatementKey.equals("")) {
        sqlStatements.put(row.getCell(sqlStatementKeyColNum).toString(),
            row.getCell(sqlStatementKeyColNum).toString());
      }
      // 复合关键字取值
      if (!multiKeywordKey.equals("")) {
        multiKeywords.put(row.getCell(multiKeywordKeyColNum).toString(), row
            .getCell(multiKeywordKeyColNum).toString());
      }
      // 运算符关键字取值
      if (!operatorKey.equals("")) {
        operators.put(row.getCell(operatorKeyColNum).toString(), row
            .getCell(operatorKeyColNum).toString());
      }

      // 函数取值
      DatabaseFunction df = new DatabaseFunction();
      // When a function name is given, both count cells must exist and hold a number, as text
      // such as "2" or as a numeric cell, which prints as "2.0".
      if (!functionName.equals("")) {
        df.setName(functionName);
        // The cast truncates toward zero, so "2.9" gives 2.
        df.setMinParamCount((int) Double.parseDouble(row.getCell(fParamMinCountColNum)
            .toString()));
        df.setMaxParamCount((int) Double.parseDouble(row.getCell(fParamMaxCountColNum)
            .toString()));
        // A repeated function name overwrites the earlier counts.
        functions.put(functionName, df);
      }
      rowIndex++;
    }
    // 设置数据库类型
    dk.setType(sqlType);
    dk.setBases(bases);
    dk.setDataTypes(dataTypes);
    dk.setSqlStatements(sqlStatements);
    dk.setMultiKeywords(multiKeywords);
    dk.setOperators(operators);
    dk.setFunctions(functions);
  }

  /**
   * 出力数据库关键字XML文档。
   * 
   * @param keyWordStr 符合XML格式的关键字字符串
   * @throws SSGException SSG异常。
   */
  private void writeDbKeyWordsXML(String keyWordStr, String sqlType) throws SSGException{
    try {
      /** 出力Base路径 **/
      String outPath = SSGUtil.getProjectBasePath()
                        + Property.getSSGProperty("project.element.directory");

      // The file name is the DatabaseType name in lower case, placed in a system subfolder of the
      // element directory.
      String fileName = MessageFormat.format("system/ssg-element-keyword-{0}.xml",sqlType.toLowerCase());

      // outPath and fileName are joined directly, with no separator added between them.
      XMLParse.writeXML(keyWordStr, outPath + fileName);
    } catch (SSGException e) {
      throw e;
    } catch (Exception e) {
     throw new SSGElementException(e, "XMLIO.E0001", "システム");
   }
  }
  

  /**
   * DatabaseKeywordReader main方法。
   * 
   * @param args 作为一个参数接收ExcelFileName。
   */
  public static void main(String[] args) {
    // Checked before the try, so a wrong argument count only logs the usage text and returns.
    if (args.length != 1) {
      logger.error("Parameter is error!");
      logger.error("Usage:");
      logger.error("    DatabaseKeywordReader <excelFileName>");
      logger.error("\n");
      logger.error("Parameter:");
      logger.error("    excelFileName    the name of Excel file.");
      return;
    }
    try {
      DatabaseKeywordReader dkr = new DatabaseKeywordReader();
      dkr.setExcelFileName(args[0]);
      
      dkr.readFromExcel();
    } catch (SSGException se) {
      logger.error(se.getMessage(), se);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
    }
  }

  /**
   * I/O文件的完整文件名。
   * 
   * @return 完整文件名。
   */
  public String getExcelFileName() {
    return excelFileName;
  }

  /**
   * 设置Excel文件名。
   * 
   * @param excelFileName Excel文件名。
   */
  public void setExcelFileName(String excelFileName) {
    this.excelFileName = excelFileName;
  }
  
}
