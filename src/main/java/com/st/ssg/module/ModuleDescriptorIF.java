/*
 * Contract for building and running the descriptor tree: children are exposed for traversal,
 * execOutput writes a node using the shared helper, and setParentId links a node to its parent.
 */
package com.st.ssg.module;

import com.st.ssg.com.SSGException;

import java.util.List;

public interface ModuleDescriptorIF extends ModuleConstIF {
	public static enum Base {
		SYSTEM, PAGE, VIEW_PAGE, EVENT
	}

	List<ModuleDescriptorIF> getSubDescriptors();
	
	/**
	 * @param helper
	 * @throws SSGException
	 */
	void execOutput(ModuleDescriptorHelper helper) throws SSGException;
	
	/**
	 * 親IDを登録
	 * @param parent
	 * @throws SSGException
	 */
	void setParentId(String parent) throws SSGException;
}
