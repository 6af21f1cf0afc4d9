/*
 * An empty holder for the flwMeta object; Gson ignores all of that object's keys.
 */
package com.elrania.lilly.model.response.common.ravepaymentresponse;

public class FlwMeta{

	@Override
 	public String toString(){
		return 
			"FlwMeta{" + 
			"}";
		}
}
