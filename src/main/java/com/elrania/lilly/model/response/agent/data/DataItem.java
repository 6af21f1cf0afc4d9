/*
 * Holds one network entry from a Gson-mapped response: the network's names, logo, two int activity
 * values, two timestamps and its list of ProductsItem. Gson fills each field by reflection from
 * the JSON key named in its @SerializedName. Every field also carries @Expose, so all of them stay
 * mapped even with a Gson that excludes unannotated fields. The getters and setters only read and
 * write those fields, and toString prints them all.
 */
package com.elrania.lilly.model.response.agent.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

	/**
	 * Primitive long, so a missing or JSON-null createdDate leaves 0 rather than null.
	 */
	@SerializedName("createdDate")
	@Expose
	private long createdDate;

	@SerializedName("networkName")
	@Expose
	private String networkName;

	@SerializedName("networkCodeName")
	@Expose
	private String networkCodeName;

	@SerializedName("isAirtimeActive")
	@Expose
	private int isAirtimeActive;

	@SerializedName("isDataActive")
	@Expose
	private int isDataActive;

	@SerializedName("networkLogo")
	@Expose
	private String networkLogo;

	@SerializedName("id")
	@Expose
	private int id;

	@SerializedName("updatedDate")
	@Expose
	private Object updatedDate;

	/**
	 * Gson builds the elements as ProductsItem from the declared generic type, and the list is
	 * null if the key is absent.
	 */
	@SerializedName("products")
	@Expose
	private List<ProductsItem> products;

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public long getCreatedDate() {
		return createdDate;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkCodeName(String networkCodeName) {
		this.networkCodeName = networkCodeName;
	}

	public String getNetworkCodeName() {
		return networkCodeName;
	}

	public void setIsAirtimeActive(int isAirtimeActive) {
		this.isAirtimeActive = isAirtimeActive;
	}

	public int getIsAirtimeActive() {
		return isAirtimeActive;
	}

	public void setIsDataActive(int isDataActive) {
		this.isDataActive = isDataActive;
	}

	public int getIsDataActive() {
		return isDataActive;
	}

	public void setNetworkLogo(String networkLogo) {
		this.networkLogo = networkLogo;
	}

	public String getNetworkLogo() {
		return networkLogo;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setUpdatedDate(Object updatedDate) {
		this.updatedDate = updatedDate;
	}

	public Object getUpdatedDate() {
		return updatedDate;
	}

	public void setProducts(List<ProductsItem> products) {
		this.products = products;
	}

	public List<ProductsItem> getProducts() {
		return products;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, even numbers and null, so an absent name prints
		// as 'null'; products prints through the list's own toString.
		return
				"DataItem{" +
						"createdDate = '" + createdDate + '\'' +
						",networkName = '" + networkName + '\'' +
						",networkCodeName = '" + networkCodeName + '\'' +
						",isAirtimeActive = '" + isAirtimeActive + '\'' +
						",isDataActive = '" + isDataActive + '\'' +
						",networkLogo = '" + networkLogo + '\'' +
						",id = '" + id + '\'' +
						",updatedDate = '" + updatedDate + '\'' +
						",products = '" + products + '\'' +
						"}";
	}
}
