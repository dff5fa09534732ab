/*
 * Builds a flat list of page-item-to-column mapping beans for one model element. The element's
 * runtime type sets the scope. A system covers its own pages plus the pages of every subsystem, a
 * subsystem covers its pages, a page covers its view pages, a view page covers its events, and an
 * event is handled directly. Each level descends to the next until it reaches events. At an event,
 * the SQL information from SqlInfoExtraction is merged and turned into beans tagged OUTPUT,
 * CONDITION or INPUT. Each call fills a new list in traversal order, and the only state kept
 * between calls is the element field.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;
import com.st.ssg.core.SSGContainer;
import com.st.ssg.element.Element;
import com.st.ssg.element.db.Column;
import com.st.ssg.element.page.Event;
import com.st.ssg.element.page.Page;
import com.st.ssg.element.page.PageItem;
import com.st.ssg.element.page.ViewPage;
import com.st.ssg.element.system.SubSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ItemとColumnの対応情報を抽出するクラス
 */
public class ItemColInfoExtraction implements ExtractionIF {

	/**
	 * ssgElement オブジェクト
	 */
	private Element element;
    
    /**
     * コンストラクタ
     * @param element ssgElement
     */
    public ItemColInfoExtraction(Element element) {
        // The element can also be replaced later through setElement; each extraction reads
        // whatever element is current at call time.
        this.setElement(element);
    }
    
    /**
     * 抽出した情報:リストを戻す。
     * @throws SSGException 異常終了
     * @return 抽出した情報:リスト
     */
    public List<ItemColInfoBean> getColItemInfoBeanList() throws SSGException {
        
        //SysかSubSysが単位の場合とPageかViewPageかEventが単位の場合とPageItemとColumnを抽出する。
        com.st.ssg.element.system.System sys = null;
        SubSystem sub = null;
        Page page = null;
        ViewPage viewPage = null;
        Event event = null;
        
        // Only the first matching instanceof branch assigns a variable, so at most one of the five
        // locals is non-null; any other element type leaves all null and yields an empty list.
        if (element instanceof com.st.ssg.element.system.System) {
            sys = (com.st.ssg.element.system.System) element;
        } else if (element instanceof SubSystem) {
            sub = (SubSystem) element;
        } else if (element instanceof Page) {
            page = (Page) element;
        } else if (element instanceof ViewPage) {
            viewPage = (ViewPage) element;
        } else if (element instanceof Event) {
            event = (Event) element;
        }
        
        List<ItemColInfoBean> list = new ArrayList<ItemColInfoBean>();
        // Subsystems are visited only inside this branch, that is, only when the system's own page
        // map is non-null; a null page map on a subsystem is absorbed by setItemColInfoByPages.
        if (sys != null && sys.getPages() != null) {
            this.setItemColInfoByPages(list, sys.getPages());
            if (sys.getSubSystems() != null) {
                for (SubSystem subTemp : sys.getSubSystems().values()) {
                    this.setItemColInfoByPages(list, subTemp.getPages());
                }
            }
        } else if (sub != null && sub.getPages() != null) {
            this.setItemColInfoByPages(list, sub.getPages());
        } else if (page != null && page.getViewPages() != null) {
            this.setItemColInfoByPage(list, page);
        } else if (viewPage != null) {
            this.setItemColInfoByViewPage(list, viewPage);
        } else if (event != null) {
            this.setItemColInfoByEvent(list, event);
        }
        
        return list;
    }
    
	
	/**
	 * page:mapからItemとColの対応情報を抽出し、list:ItemColInfoBeanを追加する。
	 * @param list ItemColInfoBeanのリスト
	 * @param pages page:map
	 * @throws SSGException 異常終了
	 */
	private void setItemColInfoByPages(List<ItemColInfoBean> list, Map<String, Page> pages) throws SSGException {
		// Null and empty maps both add nothing; the list passed in is appended to, never cleared.
		if (pages == null) {
			return;
		}
		if (!pages.isEmpty()) {
		    for (Page page : pages.values()) {
			    this.setItemColInfoByPage(list, page);
			}	
		}
	}
	
	/**
	 * PageからItemとColの対応情報を抽出し、list:ItemColInfoBeanを追加する。
	 * @param list ItemColInfoBeanのリスト
	 * @param page page
	 * @throws SSGException 異常終了
	 */
	private void setItemColInfoByPage(List<ItemColInfoBean> list, Page page) throws SSGException {
		if (page == null) {
			return;
		}
		Map<String, ViewPage> views = page.getViewPages();
		if (views != null && !views.isEmpty()) {
			for (ViewPage view : views.values()) {
				this.setItemColInfoByViewPage(list, view);
		    }
		}
	}
	
	/**
	 * ViewPageからItemとColの対応情報を抽出し、list:ItemColInfoBeanを追加する。
	 * @param list ItemColInfoBeanのリスト
	 * @param viewPage viewPage
	 * @throws SSGException 異常終了
	 */
	private void setItemColInfoByViewPage(List<ItemColInfoBean> list, ViewPage viewPage) throws SSGException {
		if (viewPage == null) {
			return;
		}
		Map<String, Event> events = viewPage.getEvents();
		if (events != null && !events.isEmpty()) {
		    for (Event event : events.values()) {
		    	this.setItemColInfoByEvent(list, event);
		    }
		}
	}
	
	/**
	 * EventからItemとColの対応情報を抽出し、list:ItemColInfoBeanを追加する。
	 * @param list ItemColInfoBeanのリスト
	 * @param event Event
	 * @throws SSGException 異常終了
	 */
	private void setItemColInfoByEvent(List<ItemColInfoBean> list, Event event) throws SSGException {
		// The SQL information is extracted afresh for every event, so the same event reached twice
		// adds its beans twice.
		SqlInfoExtraction sqlExt = new SqlInfoExtraction(event);
		List<SqlInfoBean> sqlInfoList = sqlExt.getSqlInfo();
		if (sqlInfoList != null && sqlInfoList.size() > 0) {
		    // Pairs, conditions and update pairs are each merged across all SQL infos before
		    // conversion, so per event the beans come grouped by type. For example, with SQL infos
		    // A and B the order is A-output, B-output, A-condition, B-condition, A-input, B-input.
		    List<SqlColumnPairBean> columnPairList = new ArrayList<SqlColumnPairBean>();
		    List<SqlInfoConditionBean> conBeanList = new ArrayList<SqlInfoConditionBean>();
		    List<SqlUpdatePairBean> updatePairList = new ArrayList<SqlUpdatePairBean>();
		    for (SqlInfoBean sqlInfoBean : sqlInfoList) {
		    	columnPairList.addAll(sqlInfoBean.getColumnPairList());
		    	conBeanList.addAll(sqlInfoBean.getConBeanList());
		    	updatePairList.addAll(sqlInfoBean.getUpdatePairList());
		    }
		    
		    this.setItemColInfoFromColumnPairList(list, columnPairList);
		    this.setItemColInfoFromConBeanList(list, conBeanList);
		    this.setItemColInfoFromUpdatePairList(list, updatePairList);
		}
	}
	
	
	/**
	 * Makes one OUTPUT bean per column pair. Item fields (checks, length, names) are filled only
	 * when the pair has an item, the column display name only when it has a column, and the column
	 * expression is always the pair's getCynonym value.
	 */
	private void setItemColInfoFromColumnPairList(List<ItemColInfoBean> list, List<SqlColumnPairBean> beanList) 
	    throws SSGException {
		
		for (SqlColumnPairBean bean : beanList) {
			ItemColInfoBean infoBean = new ItemColInfoBean();
			PageItem pageItem = bean.getItem();
			if (pageItem != null) {
				infoBean.getChecks().putAll(SSGContainer.getChecks(pageItem));
				infoBean.setChecksList(SSGContainer.getChecksList(pageItem));
				infoBean.setLength(pageItem.getLength());
				infoBean.setPageItem(pageItem);
				infoBean.setItemName(pageItem.getName());
				infoBean.setItemDispalyName(pageItem.getDisplayName());
			}
			infoBean.setColumn(bean.getCol());
			Column column = bean.getCol();
			if (column != null) {
				infoBean.setColumnDisplayname(column.getDisplayName());
			}
			infoBean.setColumnExp(bean.getCynonym());
			infoBean.setType("OUTPUT");
			
			list.add(infoBean);
		}
		
	}
	
	
	/**
	 * Makes one CONDITION bean per condition. A single page item takes priority; without one, the
	 * bean gets the condition's item list instead.
	 */
	private void setItemColInfoFromConBeanList(List<ItemColInfoBean> list, List<SqlInfoConditionBean> beanList) 
        throws SSGException {
				
		for (SqlInfoConditionBean bean : beanList) {
			
			ItemColInfoBean infoBean = new ItemColInfoBean();
						
			PageItem pageItem = bean.getPageItem();
			List<PageItem> pageItemList = bean.getPageItemList();
			if (pageItem != null) {
				infoBean.getChecks().putAll(SSGContainer.getChecks(pageItem));
				infoBean.setChecksList(SSGContainer.getChecksList(pageItem));
				infoBean.setLength(pageItem.getLength());
				infoBean.setPageItem(pageItem);
				infoBean.setItemName(pageItem.getName());
				infoBean.setItemDispalyName(pageItem.getDisplayName());
			} else {
				infoBean.setPageItemList(pageItemList);
			}
						
			Column column = bean.getColumn();
			List<Column> columnList = bean.getColumnList();
			
			// The column display name defaults to the empty string and is taken from the page
			// item's display name, not the column's; with no page item it stays empty.
			String columnDisplayName = "";
			if (column != null) {
				infoBean.setColumn(column);
				if (pageItem != null) {
					// With a single column the expression is the item name as is; with a column
					// list it is upper-cased, so an item named userId gives USERID. Without a page
					// item no expression is set in either case.
					infoBean.setColumnExp(pageItem.getName());
					columnDisplayName = pageItem.getDisplayName();
				}
			} else {
				infoBean.setColumnList(columnList);
				if (pageItem != null) {
					infoBean.setColumnExp(pageItem.getName().toUpperCase());
					columnDisplayName = pageItem.getDisplayName();
				}
			}
			infoBean.setColumnDisplayname(columnDisplayName);
			infoBean.setExpression(bean.getConExpresssion());
			infoBean.setType("CONDITION");
			infoBean.setRequired(bean.getRequiredFlg());
			
			list.add(infoBean);
		}
	}
	
	
	/**
	 * Makes one INPUT bean per update pair. The column expression and column display name are set
	 * only when both a column and an item are present; a column alone sets just the column.
	 */
	private void setItemColInfoFromUpdatePairList(List<ItemColInfoBean> list, List<SqlUpdatePairBean> beanList) 
	    throws SSGException {
		
		for (SqlUpdatePairBean bean : beanList) {
			ItemColInfoBean infoBean = new ItemColInfoBean();
			PageItem pageItem = bean.getItem();
			
			if (pageItem != null) {
				infoBean.setPageItem(pageItem);
				infoBean.setItemName(pageItem.getName());
				infoBean.setItemDispalyName(pageItem.getDisplayName());
				infoBean.getChecks().putAll(SSGContainer.getChecks(pageItem));
				infoBean.setChecksList(SSGContainer.getChecksList(pageItem));
				infoBean.setLength(pageItem.getLength());
			}
			
			Column column = bean.getColumn();
			if (column != null) {
				infoBean.setColumn(column);
				if (pageItem != null) {
					infoBean.setColumnExp(pageItem.getName());
					infoBean.setColumnDisplayname(pageItem.getDisplayName());
				}
			}
			
			infoBean.setType("INPUT");
			
			list.add(infoBean);
		}
	}

	/**
	 * @return element ssgElement を戻す。
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * @param element ssgElement を設定する。
	 */
	public void setElement(Element element) {
		this.element = element;
	}

}
