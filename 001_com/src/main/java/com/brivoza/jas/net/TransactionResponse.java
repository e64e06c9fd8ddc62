package com.brivoza.jas.net;

/**
 * The <code>TransactionResponse</code> class manages messages from the server
 * to a client.<br>
 */
public final class TransactionResponse extends JASResponse{


	/**
	 * Constructs a new <code>TransactionResponse</code>.
	 */
         
	public TransactionResponse(Object data) {
		// data is the field inherited from JASResponse.
		this.data = data;
    }
    

}
