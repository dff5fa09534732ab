package com.st.ssg.expression;

import com.st.ssg.element.Element;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 式評価に必要な助けとなるオブジェクトに関するインターフェースです.
 */
public interface ExpressionHelperIF extends Cloneable {
	    
    /**
     * プロパティを取得します.
     * @param key キー
     * @return プロパティ
     */
    public PropertyIF getProperty(String key);
    
    /**
     * プロパティを登録します.
     * @param key キー
     * @param property プロパティ
     */
    public void addProperty(String key, PropertyIF property);
    
    /**
     * プレフィックスを取得します.
     * @param key キー
     * @return プレフィックス
     */
    public PrefixIF getPrefix(String key);
    
    /**
     * プレフィックスを登録します.
     * @param key キー
     * @param prefix プレフィックス
     */
    public void addPrefix(String key, PrefixIF prefix);
    
    /**
     * baseElementを取得します.
     * @return エレメント
     */
    public Element getBaseElement();

    /**
     * baseElementを設定します.
     * @param base エレメント
     */
    public void setBaseElement(Element base);
    
    /**
     * ワークブックを取得します.
     * @return ワークブック
     */
    public HSSFWorkbook getWorkbook();

    /**
     * ワークブックを設定します.
     * @param workbook ワークブック
     */
    public void setWorkbook(HSSFWorkbook workbook);

    /**
     * シートを取得します.
     * @return シート
     */
    public HSSFSheet getSheet();

    /**
     * シートを設定します.
     * @param sheet シート
     */
    public void setSheet(HSSFSheet sheet);
    
    /**
     * カラムインデックスを取得します.
     * @return カラムインデックス
     */
    public int getColumnIndex();
    
    /**
     * 現在の行を取得します.
     * @return 行
     */
    public HSSFRow getRow();

    /**
     * 現在の行を設定します.
     * @param row 行
     */
    public void setRow(HSSFRow row);
    
    /**
     * カスタマイズキーを取得します.
     * @return カスタマイズキー
     */
    public String getCustomizeKey();
    
    /**
     * loopindexを取得します.
     * @return loopindex
     */
    public int getLoopIndex();
    
    /**
     * blockLoopIndexを取得します.
     * @return blockLoopIndex
     */
    public int getBlockLoopIndex();
    
    /**
     * loopindexを設定します.
     * @param loopIndex loopindex
     */
    public void setLoopIndex(int loopIndex);
    
    /**
     * クローンメソッドです.
     * @return ExpressionHelper
     */
    public ExpressionHelper clone();
    

    /**
     * バッファリストを削除します.
     * 
     * @param bufferId バッファID
     */
    void removeBufferUniqueList(String bufferId);
    
    /**
     * バッファリストを取得します.
     * 
     * @param bufferId バッファID
     * @return バッファリスト
     */
    List<String> getBufferUniqueListMap(String bufferId);
    
    
    /**
     * バッファを削除します.
     * 
     * @param bufferId バッファID
     */
    void removeBuffer(String bufferId);
    
    /**
     * バッファを取得します.
     * 
     * @param bufferId バッファID
     * @return StringBuilder
     */
    StringBuilder getBuffer(String bufferId);
}
