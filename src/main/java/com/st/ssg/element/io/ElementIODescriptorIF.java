/*
 * Common contract for descriptor tree nodes: child access plus input and output passes. ID_RULE
 * constants are parsed by name from attribute text.
 */
package com.st.ssg.element.io;

import com.st.ssg.com.SSGException;

import java.util.List;

public interface ElementIODescriptorIF extends ElementIOConstIF {
	enum ID_RULE{
		NAME,
		SEQINDEX,
		SEQAUTO
	}
	List<ElementIODescriptorIF> getSubDescriptors();
	void execInput(DescriptorHelper helper) throws SSGException;
	void execOutput(DescriptorHelper helper) throws SSGException;
}
