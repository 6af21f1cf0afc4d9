/*
 * Describes one product by id, name, code and amount, as parsed by Gson.
 */
package com.elrania.lilly.model.response.agent.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductsItem{

	/**
	 * id is an int; a JSON id beyond the int range makes Gson fail the parse.
	 */
	@SerializedName("id")
	@Expose
	private int id;

	@SerializedName("name")
	@Expose
	private String name;

	@SerializedName("code")
	@Expose
	private String code;

	/**
	 * Parsed as a double, so a JSON value like 500 or 500.5 both fit. A missing key leaves 0.0,
	 * which reads the same as an explicit 0.
	 */
	@SerializedName("amount")
	@Expose
	private double amount;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setAmount(double amount){
		this.amount = amount;
	}

	public double getAmount(){
		return amount;
	}

	@Override
 	public String toString(){
		return 
			"ProductsItem{" + 
			"id = '" + id + '\'' + 
			",name = '" + name + '\'' + 
			",code = '" + code + '\'' + 
			",amount = '" + amount + '\'' + 
			"}";
		}
}
