/*
 * Holds workload figures: totals and rates as strings, plus a list of numeric values. setValues
 * keeps the caller's list by reference, so later changes to it are visible through getValues. The
 * rates are stored as given, with no parsing or range check, so any text comes back exactly as
 * set.
 */
package com.selvolio.eggplant.entity;

import java.util.List;

/** 工作量统计 */
public class WorkloadStatistic {
	private String totalIncome;
	private String perCapitaConsumption;
	private List<Double> values;
	private String totalNumberTreatment;
	private String reservationRate;
	private String referralRate;

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public void setPerCapitaConsumption(String perCapitaConsumption) {
		this.perCapitaConsumption = perCapitaConsumption;
	}

	public void setValues(List<Double> values) {
		this.values = values;
	}

	public void setTotalNumberTreatment(String totalNumberTreatment) {
		this.totalNumberTreatment = totalNumberTreatment;
	}

	public void setReservationRate(String reservationRate) {
		this.reservationRate = reservationRate;
	}

	public void setReferralRate(String referralRate) {
		this.referralRate = referralRate;
	}

	public List<Double> getValues() {
		return values;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public String getPerCapitaConsumption() {
		return perCapitaConsumption;
	}

	public String getTotalNumberTreatment() {
		return totalNumberTreatment;
	}

	public String getReservationRate() {
		return reservationRate;
	}

	public String getReferralRate() {
		return referralRate;
	}
}
