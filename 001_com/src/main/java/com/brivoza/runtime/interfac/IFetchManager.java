package com.brivoza.runtime.interfac;

import com.brivoza.base.spec.DBRef;
import com.brivoza.runtime.model.BusinessView;

/**
 * Fetches the rows of a form's grid: by the runtime (through the business view) or page by page
 * by the form's own custom fetch. VTFetchManager implements it.
 */
public interface IFetchManager {

	/**
	 * Returns false when the fetch was stopped before the grid was filled.
	 */
	boolean customFetch(IFormGrid formGrid);

	/**
	 * fetchAll asks for every remaining row instead of stopping after one page.
	 */
	boolean customFetch(IFormGrid formGrid, boolean fetchAll);

	/**
	 * detailState is passed on as a single character.
	 */
	void runtimeFetch(BusinessView view, IFormGrid formGrid, DBRef ref, char detailState, boolean fetchAll);

	void runtimeNextPage(BusinessView view, IFormGrid formGrid, boolean nightWatchman);
}
