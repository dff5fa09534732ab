package com.st.ssg.expression;

import com.st.ssg.element.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 式評価に必要な助けとなるオブジェクトです.
 */
public class ExpressionHelper implements ExpressionHelperIF
{
    // ロガー
    private static Logger logger = Logger.getLogger(ExpressionHelper.class);
    
    /** プレフィックスMap */
    private Map<String, PrefixIF> prefixMap = new HashMap<String, PrefixIF>();

    /** プロパティMap */
    private Map<String, PropertyIF> propertyMap = 
        new HashMap<String, PropertyIF>();
    
    /** 共有バッファマップ */
    private Map<String, StringBuilder> bufferMap = 
        new HashMap<String, StringBuilder>();
    
    /**
     * For each buffer id, a list of strings created on first request. It behaves like bufferMap.
     */
    private Map<String, List<String>> bufferUniqueListMap = 
        new HashMap<String, List<String>>();
    
    /**
     * エレメント
     */
    private Element baseElement;
    
    /**
     * ワークブック.
     */
    private HSSFWorkbook workbook = null;

    /**
     * シート.
     */
    private HSSFSheet sheet = null;
    
    /**
     * カラムインデックス.
     */
    private int columnIndex = 0;
    
    /**
     * 現在の行.
     */
    private HSSFRow row = null;
    
    /** カスタマイズキー. */
    private String customizeKey;
    
    /** ループカウント. */
    private int loopIndex = 0;
    
    /** ループカウント. */
    private int blockLoopIndex = 0;
    
    /**
     * コンストラクタです.
     */
    public ExpressionHelper()
    {
        
    }
    
    //プロパティ▽****************************************************************

    
    /**
     * クローンメソッドです.
     * @return ExpressionHelper
     */
    public ExpressionHelper clone()
    {
        // The clone is shallow. It shares the prefix, property, buffer and buffer-list maps with
        // the original, so entries added through one are seen by both. Fields reassigned later,
        // such as the sheet, row and loop indexes, stay separate per instance. The Cloneable
        // interface is inherited, so the catch and the null return are reached only if super.clone
        // fails.
        try
        {
            return (ExpressionHelper) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            logger.error(e.getMessage(), e);
        }
        
        return null;
    }
    
    /**
     * プレフィックスを登録します.
     * @param key キー
     * @param prefix プレフィックス
     */
    public void addPrefix(String key, PrefixIF prefix)
    {
        prefixMap.put(key, prefix);
    }

    /**
     * プロパティを登録します.
     * @param propertys プロパティ
     */
    public void addPropertys(Map<String, PropertyIF> propertys)
    {
        // Merges into the existing map. A key already present is overwritten by the new value, and
        // other entries are kept.
        propertyMap.putAll(propertys);
    }
    
    /**
     * プロパティを登録します.
     * @param key キー
     * @param property プロパティ
     */
    public void addProperty(String key, PropertyIF property)
    {
        propertyMap.put(key, property);
    }
    
    /**
     * プレフィックスを取得します.<br>
     * キーに対応するプレフィックスがない場合はnullを取得します.
     * @param key キー
     * @return プレフィックス
     */
    public PrefixIF getPrefix(String key)
    {
        return prefixMap.get(key);
    }
    
    /**
     * プロパティを取得します.<br>
     * キーに対応するプロパティがない場合はnullを取得します.
     * @param key キー
     * @return プロパティ
     */
    public PropertyIF getProperty(String key)
    {
        return propertyMap.get(key);
    }

    /**
     * propertyMapを設定します.
     * @param propertyMap propertyMap
     */
    public void setPropertyMap(Map<String, PropertyIF> propertyMap)
    {
        // Merges rather than replaces, like addPropertys. The passed map itself is not kept.
        this.propertyMap.putAll(propertyMap);
    }

    /**
     * シートを取得します.
     * @return シート
     */
    public HSSFSheet getSheet()
    {
        return sheet;
    }

    /**
     * シートを設定します.
     * @param sheet シート
     */
    public void setSheet(HSSFSheet sheet)
    {
        this.sheet = sheet;
    }

    /**
     * カラムインデックスを取得します.
     * @return カラムインデックス
     */
    public int getColumnIndex()
    {
        return columnIndex;
    }

    /**
     * カラムインデックスを設定します.
     * @param columnIndex カラムインデックス
     */
    public void setColumnIndex(int columnIndex)
    {
        this.columnIndex = columnIndex;
    }

    
    /**
     * 現在の行を取得します.
     * @return 現在の行
     */
    public HSSFRow getRow()
    {
        return row;
    }

    /**
     * 現在の行を設定します.
     * @param row 行
     */
    public void setRow(HSSFRow row)
    {
        this.row = row;
    }
    
    /**
     * ワークブックを取得します.
     * @return ワークブック
     */
    public HSSFWorkbook getWorkbook()
    {
        return workbook;
    }

    /**
     * ワークブックを設定します.
     * @param wb ワークブック
     */
    public void setWorkbook(HSSFWorkbook wb)
    {
        this.workbook = wb;
    }
    
    /**
     * カスタマイズキーを取得します.
     * @return カスタマイズキー
     */
    public String getCustomizeKey()
    {
        return customizeKey;
    }

    /**
     * カスタマイズキーを設定します.
     * @param customizeKey カスタマイズキー
     */
    public void setCustomizeKey(String customizeKey)
    {
        this.customizeKey = customizeKey;
    }

    /**
     * prefixを取得します.
     * @return prefix
     */
    public Map<String, PrefixIF> getPrefixMap()
    {
        // Returns the live map, so changes made through it affect this helper and any clones.
        return prefixMap;
    }

    /**
     * propertyMapを取得します.
     * @return propertyMap
     */
    public Map<String, PropertyIF> getPropertyMap()
    {
        return propertyMap;
    }
    //プロパティ△****************************************************************

    /**
     * baseElementを取得します.
     * @return baseElement
     */
    public Element getBaseElement()
    {
        return baseElement;
    }

    /**
     * baseElementを設定します.
     * @param base baseElement
     */
    public void setBaseElement(Element base)
    {
        this.baseElement = base;
    }
    
    /**
     * loopIndexを取得します.
     * @return loopIndex
     */
    public int getLoopIndex()
    {
        return loopIndex;
    }

    /**
     * loopIndexを設定します.
     * @param index loopIndex
     */
    public void setLoopIndex(int index)
    {
        this.loopIndex = index;
    }
    
    /**
     * blockLoopIndexを取得します.
     * @return blockLoopIndex
     */
    public int getBlockLoopIndex()
    {
        return blockLoopIndex;
    }

    /**
     * blockLoopIndexを設定します.
     * @param index blockLoopIndex
     */
    public void setBlockLoopIndex(int index)
    {
        this.blockLoopIndex = index;
    }

    /**
     * バッファを取得します.
     * 
     * @param bufferId バッファID
     * @return StringBuilder
     */
    public StringBuilder getBuffer(String bufferId)
    {
        // The buffer is created and registered on first request. The same id returns the same
        // builder until removeBuffer, after which a new empty one is made.
        StringBuilder buffer = this.bufferMap.get(bufferId);
        
        if(buffer==null)
        {
            buffer = new StringBuilder();
            this.bufferMap.put(bufferId, buffer);
        }
        
        return buffer;
    }
    
    /**
     * バッファを削除します.
     * 
     * @param bufferId バッファID
     */
    public void removeBuffer(String bufferId)
    {
        this.bufferMap.remove(bufferId);
    }
    
    /**
     * バッファリストを取得します.
     * 
     * @param bufferId バッファID
     * @return バッファリスト
     */
    public List<String> getBufferUniqueListMap(String bufferId)
    {
        List<String> list = this.bufferUniqueListMap.get(bufferId);
        
        if(list==null)
        {
            list = new ArrayList<String>();
            this.bufferUniqueListMap.put(bufferId, list);
        }
        
        return list;
    }
    
    /**
     * バッファリストを削除します.
     * 
     * @param bufferId バッファID
     */
    public void removeBufferUniqueList(String bufferId)
    {
        this.bufferUniqueListMap.remove(bufferId);
    }
}
