/*
 * Copies a map holding a list and checks that the copy is equal but that neither the map nor the
 * nested list is shared.
 */
package com.brivoza.runtime.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class ObjectUtilTest {

	@Test
	public void deepCopyCopiesTheWholeGraph() {
		HashMap original = new HashMap();
		ArrayList list = new ArrayList();
		list.add("tab");
		original.put("pages", list);

		HashMap copy = (HashMap) ObjectUtil.deepCopy(original);

		// The copy is equal in content, yet both the map and the list inside it are new objects,
		// so the copy reaches the whole graph.
		assertEquals(original, copy);
		assertNotSame(original, copy);
		assertNotSame(list, copy.get("pages"));
	}
}
