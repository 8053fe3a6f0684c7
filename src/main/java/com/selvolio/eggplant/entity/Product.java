package com.selvolio.eggplant.entity;

/** 费用 */
public class Product {
	private String barcode;
	private String brand;
	private String category;
	private String code;
	private String createTime;
	private String creator;
	private String deleted;
	private String description;
	private String imageUrl;
	private String name;
	private String origin;
	private String price;
	private String remark;
	private String sku;
	private String spec;
	private String status;
	private String stock;
	private String unit;
	private String updateTime;
	private String updater;
	private String version;
	private String weight;

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getSku() {
		return sku;
	}
}
