/*
 * Groups a patient case with five lists of CaseItem for one treatment record. Each list setter
 * copies into a new ArrayList, so the getters hand out this object's own lists rather than the
 * caller's. A null argument makes a list setter throw NullPointerException from the ArrayList
 * constructor, and a list never set reads back as null.
 */
package com.selvolio.eggplant.entity;

import java.util.ArrayList;
import java.util.List;

/** 治疗明细 */
public class CaseDetail {
	private ArrayList<CaseItem> diagnoses;
	private ArrayList<CaseItem> checks;
	private ArrayList<CaseItem> treatmentPlans;
	private PatientCase patientCase;
	private ArrayList<CaseItem> treatments;
	private ArrayList<CaseItem> auxiliaryChecks;

	public void setDiagnoses(List<CaseItem> diagnoses) {
		this.diagnoses = new ArrayList<CaseItem>(diagnoses);
	}

	public void setChecks(List<CaseItem> checks) {
		this.checks = new ArrayList<CaseItem>(checks);
	}

	public void setTreatmentPlans(List<CaseItem> treatmentPlans) {
		this.treatmentPlans = new ArrayList<CaseItem>(treatmentPlans);
	}

	public void setPatientCase(PatientCase patientCase) {
		this.patientCase = patientCase;
	}

	public void setTreatments(List<CaseItem> treatments) {
		this.treatments = new ArrayList<CaseItem>(treatments);
	}

	public void setAuxiliaryChecks(List<CaseItem> auxiliaryChecks) {
		this.auxiliaryChecks = new ArrayList<CaseItem>(auxiliaryChecks);
	}

	public PatientCase getPatientCase() {
		return patientCase;
	}

	public ArrayList<CaseItem> getChecks() {
		return checks;
	}

	public ArrayList<CaseItem> getAuxiliaryChecks() {
		return auxiliaryChecks;
	}

	public ArrayList<CaseItem> getDiagnoses() {
		return diagnoses;
	}

	public ArrayList<CaseItem> getTreatmentPlans() {
		return treatmentPlans;
	}

	public ArrayList<CaseItem> getTreatments() {
		return treatments;
	}
}
