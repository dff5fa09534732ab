/*
 * Builds a map from element id to a comma-joined summary string for one page by walking every
 * non-null view page. Page items from item blocks map to "table.column" for their rule's output
 * columns. Events map to the names of their next parameters. Checks map to the display names of
 * their target items, and a check's method id maps to that method's display name. Item, event and
 * check entries skip ids already in the map, so the first one found is kept.
 */
package com.st.ssg.generator.spec;

import com.st.ssg.com.util.ConstIF;
import com.st.ssg.element.com.Method;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.Check;
import com.st.ssg.element.page.Event;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.PageItemBlock;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.element.rule.OutputItem;
import com.st.ssg.element.rule.Rule;

import java.util.HashMap;
import java.util.Map;

/**
 * 詳細設計用データ収集
 * 
 * 
 */
public class InfoExtraction implements ConstIF {

    /**
     * ページ
     */
    private Page page;

    /** Map */
    private Map<String, String> infoMap = new HashMap<String, String>();

    /**
     * コンストラクタです。
     * 
     * @param page
     */
    public InfoExtraction(Page page) {
        // The page is only stored; nothing is collected until getInfo() is called.
        this.page = page;
    }

    /**
     * 情報を収集する
     * 
     * @return 要素IDと収集した情報のMap
     */
    public Map<String, String> getInfo() {
        // ページ内のViewPage全て取得
        Map<String, ViewPage> mapViewPage = page.getViewPages();
        // View pages are visited in the map's own iteration order, which decides which entry is
        // kept when an id repeats.
        for (ViewPage vp : mapViewPage.values()) {
            if (vp == null) {
                continue;
            }
            // A view page without an item block map contributes only its events and checks.
            Map<String, PageItemBlock> itemBlockMap = vp.getPageItemBlocks();
            if (itemBlockMap != null) {
                for (PageItemBlock block : itemBlockMap.values()) {
                    getInfoFromPageItems(block.getPageItems());
                }
            }
            getInfoFromEvents(vp.getEvents());
            getInfoFromChecks(vp.getChecks());
        }
        // Returns the internal map itself, not a copy; calling again adds only ids that are not
        // present yet.
        return infoMap;

    }

    /**
     * ItemsからデータＩＤ、カラムＩＤを取得する
     * 
     * @param map
     *            item Map
     */
    private void getInfoFromPageItems(Map<String, PageItem> map) {
        for (PageItem item : map.values()) {
            String id = item.getId();
            // key
            if (infoMap.containsKey(id)) {
                // An item reached through several blocks or view pages is recorded only once.
                continue;
            }
            // search from item's rule
            Rule rule = item.getRule();
            Map<String, OutputItem> outputItems = rule.getOutputItems();
            // An item whose rule has no output items gets no entry at all.
            if (outputItems != null && !outputItems.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                // get the column information from output item
                for (OutputItem out : outputItems.values()) {
                    Column col = out.getColumn();
                    // Outputs without a column are skipped. i counts only the appended columns, so
                    // commas fall only between them, for example "USER.ID,USER.NAME". If every
                    // column is null, the stored value is "".
                    if (col != null) {
                        // table name
                        String tableName = col.getSelfTable().getName();
                        // column name
                        String colName = col.getName();
                        if (i != 0) {
                            sb.append(",");
                        }

                        sb.append(tableName).append(".").append(colName);
                        i++;
                    }

                }

                // Stored even when it is empty, which also blocks later duplicates of this id.
                infoMap.put(id, sb.toString());
            }
        }
    }

    /**
     * 取得的情报明细書保存 <br>
     * 画面遷移
     * 
     * @param map
     *            Event's map
     */
    private void getInfoFromEvents(Map<String, Event> map) {
        for (Event event : map.values()) {
            Map<String, PageItem> itemMap = event.getNextParameters();
            // Events with null next parameters get no entry; an empty parameter map stores "".
            if (itemMap != null && !infoMap.containsKey(event.getId())) {

                StringBuffer strBuf = new StringBuffer();
                int i = 0;

                // 遷移パラメータ
                for (PageItem item : itemMap.values()) {
                    if (i != 0) {
                        // i makes the comma go only before the second and later names: parameters
                        // a and b give "a,b".
                        strBuf.append(",").append(item.getName());
                    } else {
                        strBuf.append(item.getName());
                    }
                    i++;
                }

                infoMap.put(event.getId(), strBuf.toString());
            }
        }
    }

    /**
     * Get the info from checks.
     * 
     * @param map
     *            Check map
     */
    private void getInfoFromChecks(Map<String, Check> map) {
        for (Check check : map.values()) {
            Map<String, PageItem> itemMap = check.getItems();
            // Checks whose item map is null, or whose id is already present, are skipped entirely,
            // including their method.
            if (itemMap != null && !infoMap.containsKey(check.getId())) {

                StringBuffer strBuf = new StringBuffer();
                int i = 0;

                // 対象項目
                for (PageItem item : itemMap.values()) {
                    if (i != 0) {
                        // Joined the same way as the event parameters, but using display names.
                        strBuf.append(",").append(item.getDisplayName());
                    } else {
                        strBuf.append(item.getDisplayName());
                    }
                    i++;
                }

                // save check items
                infoMap.put(check.getId(), strBuf.toString());
                // save interface belong to check
                Method method = check.getCheckMethod();
                if (method != null) {
                    // The method entry is written without a containsKey check, so it replaces any
                    // earlier value under the same id.
                    infoMap.put(method.getId(), method.getDisplayName());
                }
            }

        }
    }
}
