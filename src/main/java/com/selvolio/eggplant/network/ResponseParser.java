/*
 * Turns JSON reply text from the server into ApiResponse objects, with one static method per kind
 * of reply and each result typed as Object. Every method parses the text with fastjson's
 * JSON.parseObject and reads ErrorCode. On 0 it builds the reply's entities, if there are any,
 * stores them in payload and sets loaded to true. On other codes most methods copy ErrorMessage
 * into payload. Any exception is printed and becomes a failed response holding the text from
 * ErrorMessages.getErrorMessage(273). The methods share no state and may be called in any order;
 * parseWorkHours and parseWorkSchedule also parse the text a second time with org.json to read
 * nested key/value objects.
 */
package com.selvolio.eggplant.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selvolio.eggplant.entity.PatientImage;
import com.selvolio.eggplant.entity.CaseItem;
import com.selvolio.eggplant.entity.Booking;
import com.selvolio.eggplant.entity.PatientCase;
import com.selvolio.eggplant.entity.ProcessItem;
import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.entity.Hospital;
import com.selvolio.eggplant.entity.Interview;
import com.selvolio.eggplant.entity.InterviewDetail;
import com.selvolio.eggplant.entity.KeyValue;
import com.selvolio.eggplant.entity.CaseDetail;
import com.selvolio.eggplant.entity.ServerMessage;
import com.selvolio.eggplant.entity.BookingList;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.entity.LoginUser;
import com.selvolio.eggplant.entity.ProcessOrder;
import com.selvolio.eggplant.entity.ProcessStatus;
import com.selvolio.eggplant.entity.Cost;
import com.selvolio.eggplant.entity.Range;
import com.selvolio.eggplant.entity.MatchedPatient;
import com.selvolio.eggplant.entity.WorkSchedule;
import com.selvolio.eggplant.entity.WorkloadStatistic;
import com.selvolio.eggplant.entity.ProcessDetail;
import com.selvolio.eggplant.entity.CostPage;
import com.selvolio.eggplant.entity.Worker;
import com.selvolio.eggplant.entity.WorkContent;
import com.selvolio.eggplant.entity.im.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields. A value read through String.valueOf turns a missing or
 * JSON-null key into the four-letter text "null" rather than a Java null, so those entity fields
 * come back as strings. Required nested objects and arrays are dereferenced without a check. If
 * one is absent, the NullPointerException reaches the method's catch and the whole reply counts as
 * failed.
 */
public class ResponseParser {
	/**
	 * Status-only reply. On success it sets only loaded to true, leaving code and payload as a new
	 * ApiResponse has them. A non-zero ErrorCode is kept in code, with the ErrorMessage value in
	 * payload.
	 */
	public static Object parseSetWorkerResult(String json){
		ApiResponse response = new ApiResponse();
		try {
			// fastjson returns a JSONObject, which is a Map, so each get below returns the parsed
			// JSON type (String, Integer, JSONObject, JSONArray and so on) rather than text.
			java.util.Map<String,Object> root = JSON.parseObject(json);
			// The cast needs ErrorCode to be a JSON integer that fits in an int. A quoted code, a
			// fraction or a value beyond int range fails the cast. A missing key gives null, and
			// unboxing it in the comparison below throws NullPointerException. Both cases end in
			// the catch.
			Integer ec = (Integer) root.get("ErrorCode");
			// The Integer is unboxed and compared numerically, so a code of 0 takes this branch
			// whatever Integer instance fastjson produced.
			if (ec == 0) {
				response.loaded = true;				
			} else {
				response.code = ec;
				response.loaded = false;
				// ErrorMessage is stored as parsed, so payload may be a String, another JSON type,
				// or null when the server sent no message.
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			// The stack trace goes to standard error. The caller then sees loaded false and the
			// fixed text from ErrorMessages instead of any server text, and code is not assigned
			// on this path.
			e.printStackTrace();
			response.loaded = false;
			// The message comes from ErrorMessages, not from the reply, because a reply that
			// failed to parse may have no readable ErrorMessage.
			response.payload = ErrorMessages.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Builds a LoginUser with a nested Worker. The account keys sit at the top level of
	 * the reply and the staff record under "worker". The field mapping matches parseLoginUser key
	 * for key; keep the two in step, since callers of either read the same fields.
	 */
	public static Object parseUserAndWorker(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				LoginUser summary = new LoginUser();
				// UID, AccessToken and NickName are cast, not passed through String.valueOf. A
				// missing key therefore leaves a Java null, and a numeric value throws
				// ClassCastException and rejects the reply.
				summary.setUid((String) root.get("UID"));
				summary.setAccessToken((String) root.get("AccessToken"));
				summary.setNickName((String) root.get("NickName"));
				Worker profile = new Worker();							
				// worker is required. If it is absent, the first get below throws
				// NullPointerException, and the catch discards the account fields already read.
				java.util.Map<String, Object> worker = (java.util.Map<String, Object>) root.get("worker");
				// Each Worker field is stored as text. A BasicWage sent as the number 3000 becomes
				// "3000", and an absent key becomes "null" without failing the reply.
				profile.setAddress(String.valueOf(worker.get("Address")));
				profile.setBasicWage(String.valueOf(worker.get("BasicWage")));
				profile.setBirthDate(String.valueOf(worker.get("BirthDate")));
				profile.setEmail(String.valueOf(worker.get("Email")));
				profile.setGraduateSchool(String.valueOf(worker.get("GraduateSchool")));
				profile.setHospitalCode(String.valueOf(worker.get("HospitalCode")));
				profile.setId(String.valueOf(worker.get("Id")));
				profile.setJobTitle(String.valueOf(worker.get("JobTitle")));
				profile.setLevel(String.valueOf(worker.get("Level")));
				profile.setOtherBenefits(String.valueOf(worker.get("OtherBenefits")));
				profile.setPassword(String.valueOf(worker.get("Password")));
				profile.setQq(String.valueOf(worker.get("QQ")));
				profile.setQqKeyId(String.valueOf(worker.get("QQKeyId")));
				profile.setRemarks(String.valueOf(worker.get("Remarks")));
				profile.setSex(String.valueOf(worker.get("Sex")));
				profile.setState(String.valueOf(worker.get("State")));
				profile.setTel(String.valueOf(worker.get("Tel")));
				profile.setWeiBoKeyId(String.valueOf(worker.get("WeiBoKeyId")));
				profile.setWorkerCode(String.valueOf(worker.get("WorkerCode")));
				profile.setWorkerName(String.valueOf(worker.get("WorkerName")));
				profile.setWorkerType(String.valueOf(worker.get("WorkerType")));
				profile.setZipCode(String.valueOf(worker.get("ZipCode")));
				// The Worker is attached only after all of its fields are set, and payload is
				// assigned after that. A failure partway through therefore never returns a
				// half-filled LoginUser.
				summary.setWorker(profile);

				response.loaded = true;
				response.payload = summary;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseCheckCodeResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				// Success carries no payload, so loaded is the only sign of it that a caller gets
				// from this method.
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseSendCheckCodeResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			// The ErrorCode read and the cast rules are the same as in every other method here:
			// the code must be an int-sized JSON integer.
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				response.loaded = true;				
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseCheckTelResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			// A reply without ErrorCode fails here through unboxing and ends in the catch with the
			// ErrorMessages text, not with a server message.
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parsePatientRelationResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			// Only ErrorCode and, on failure, ErrorMessage are read. Any other keys in the reply
			// are ignored.
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Returns a List<MatchedPatient>, possibly empty. A missing or null patientList is accepted and yields
	 * an empty list instead of an error. parsePatientPage, by contrast, requires the same key.
	 */
	public static Object parseMatchedPatientList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				List<MatchedPatient> records = new ArrayList<MatchedPatient>();
				// The cast lets a null through, so an absent patientList reaches the check below.
				// A patientList sent as an object or as text instead of an array fails the cast
				// and rejects the reply.
				JSONArray items = (JSONArray) root.get("patientList");
				if (items != null) {
					for (Object object : items) {
						// Each element must be a JSON object. A number or string element fails
						// this cast, and the entries built so far are discarded by the catch.
						java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
						MatchedPatient entry = new MatchedPatient();
						entry.setId(String.valueOf(item.get("Id")));
						entry.setImage(String.valueOf(item.get("Image")));
						entry.setPatientCode(String.valueOf(item.get("PatientCode")));
						entry.setPatientName(String.valueOf(item.get("PatientName")));
						entry.setTel(String.valueOf(item.get("Tel")));
						// This key is the lowercase "type", unlike the capitalised keys around it.
						// Lookups are case-sensitive, so a reply sending "Type" leaves this field
						// as "null".
						entry.setType(String.valueOf(item.get("type")));
						records.add(entry);
					}
				}
				response.loaded = true;
				// payload is a list even when the server sent no entries, so callers can iterate
				// it without a null check on success.
				response.payload = records;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Builds a ContactInfo from Tel and Name at the top level of the reply, not from a nested
	 * object. Missing keys give "null", and the reply still succeeds.
	 */
	public static Object parseContact(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {									
					// Both values go through String.valueOf, so a Tel sent as a number such as
					// 5551234 is stored as the text "5551234".
					ContactInfo info = new ContactInfo();
					info.setTel(String.valueOf(root.get("Tel")));
					info.setName(String.valueOf(root.get("Name")));
										
				response.loaded = true;
				response.payload = info;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Uses the same account and Worker mapping as parseUserAndWorker. The failure path differs:
	 * ErrorCode 2 has a branch of its own, and other non-zero codes store ErrorMessage without
	 * copying the code.
	 */
	public static Object parseLoginUser(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				LoginUser summary = new LoginUser();
				// These three casts follow the same rules as in parseUserAndWorker: a missing key
				// gives null, and a number throws.
				summary.setUid((String) root.get("UID"));
				summary.setAccessToken((String) root.get("AccessToken"));
				summary.setNickName((String) root.get("NickName"));
				Worker profile = new Worker();
			
				// worker must be present and must be a JSON object. Otherwise the cast or the
				// first get throws, and the catch rejects the login reply.
				java.util.Map<String, Object> worker = (java.util.Map<String, Object>) root.get("worker");
				profile.setAddress(String.valueOf(worker.get("Address")));
				profile.setBasicWage(String.valueOf(worker.get("BasicWage")));
				profile.setBirthDate(String.valueOf(worker.get("BirthDate")));
				profile.setEmail(String.valueOf(worker.get("Email")));
				profile.setGraduateSchool(String.valueOf(worker.get("GraduateSchool")));
				profile.setHospitalCode(String.valueOf(worker.get("HospitalCode")));
				profile.setId(String.valueOf(worker.get("Id")));
				profile.setJobTitle(String.valueOf(worker.get("JobTitle")));
				profile.setLevel(String.valueOf(worker.get("Level")));
				profile.setOtherBenefits(String.valueOf(worker.get("OtherBenefits")));
				profile.setPassword(String.valueOf(worker.get("Password")));
				profile.setQq(String.valueOf(worker.get("QQ")));
				profile.setQqKeyId(String.valueOf(worker.get("QQKeyId")));
				profile.setRemarks(String.valueOf(worker.get("Remarks")));
				profile.setSex(String.valueOf(worker.get("Sex")));
				profile.setState(String.valueOf(worker.get("State")));
				profile.setTel(String.valueOf(worker.get("Tel")));
				profile.setWeiBoKeyId(String.valueOf(worker.get("WeiBoKeyId")));
				profile.setWorkerCode(String.valueOf(worker.get("WorkerCode")));
				profile.setWorkerName(String.valueOf(worker.get("WorkerName")));
				profile.setWorkerType(String.valueOf(worker.get("WorkerType")));
				profile.setZipCode(String.valueOf(worker.get("ZipCode")));
				summary.setWorker(profile);

				response.loaded = true;
				response.payload = summary;
			} else if(ec == 2){
				// ErrorCode 2 leaves the response at its defaults
			} else {
				// This branch assigns loaded and payload but not code, so a caller cannot read the
				// failing ErrorCode from the result of this method.
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Builds a WorkSchedule from two key/value objects, WorkHours and WorkMinutes, plus the
	 * WorkContent array. The reply is parsed twice. JSON.parseObject supplies ErrorCode and WorkContent, and
	 * org.json reads the two objects.
	 */
	public static Object parseWorkHours(String json) {
		ApiResponse response = new ApiResponse();
		try {
			// fastjson supplies ErrorCode and WorkContent. WorkHours and WorkMinutes are read
			// further down from a second, separate parse of the same text.
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				WorkSchedule detail = new WorkSchedule();
				List<WorkContent> entries = new ArrayList<WorkContent>();
			
				// JSONObject throws on text it cannot parse. A reply that JSON.parseObject accepted can
				// therefore still fail here and end in the catch.
				JSONObject object = new JSONObject(json);
		       	// WorkHours is fetched as a string and parsed as an object of its own. If
		       	// getString cannot return it, or the text is not a JSON object, org.json throws
		       	// JSONException and the catch rejects the reply.
		       	String data = object.getString("WorkHours");
		        JSONObject workHoursJson = new JSONObject(data);
		        Map<String,String> workHours = new HashMap<String, String>();
		        // keys() visits every key of the WorkHours object once. The HashMap filled here
		        // keeps no order, so entries cannot be read back in the order the server sent
		        // them.
		        Iterator<String> it = workHoursJson.keys();
		        while (it.hasNext()) {
		          String s = it.next();
		          // Each pair is printed to standard output as key:value before it is stored.
		          System.out.println(s + ":" + workHoursJson.get(s));
		          // The cast needs every value to be a JSON string. A value "08" is stored as is,
		          // while a bare number such as 8 comes back from org.json as an Integer, throws
		          // ClassCastException and rejects the whole reply.
		          workHours.put(s, (String) workHoursJson.get(s));
		        }
		        // WorkHours goes into workHours, and WorkMinutes further down into workMinutes.
		        detail.setWorkHours(workHours);
		        
		        
		        // WorkMinutes follows the same rules as WorkHours: it is required, it must read as
		        // an object, and its values must be strings.
		        String data2 = object.getString("WorkMinutes");
		        JSONObject workMinutesJson = new JSONObject(data2);
		        Map<String,String> workMinutes = new HashMap<String, String>();
		        Iterator<String> it2 = workMinutesJson.keys();
		        while (it2.hasNext()) {
		        	String s2 = it2.next();
		        	System.out.println(s2 + ":" + workMinutesJson.get(s2));
		        	workMinutes.put(s2, (String) workMinutesJson.get(s2));
		        }
		       
				// WorkContent is read from the fastjson map, not from the org.json object. It is
				// required, since the loop dereferences it without a check.
				JSONArray content = (JSONArray) root.get("WorkContent");				
				List<WorkContent> items = new ArrayList<WorkContent>();
				for (Object object2 : content) {
					// Each element must be an object. Its "key" becomes the title and its "value"
					// the content, and a missing one gives "null".
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object2;
					WorkContent work = new WorkContent();
					work.setTitle(String.valueOf(item.get("key")));
					work.setContent(String.valueOf(item.get("value")));						
					entries.add(work);
				}
				// Hours, minutes and contents are all attached before payload is set, so a failure
				// in any part returns no WorkSchedule at all.
				detail.setWorkMinutes(workMinutes);
				detail.setWorkContents(entries);
				response.loaded = true;
				response.payload = detail;
				// code takes ec, which is 0 on this branch, so a caller can read success from code
				// as well as from loaded.
				response.code = ec;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Status-only like parseSetWorkerResult, except that success also stores 0 in code.
	 */
	public static Object parseSuccessCode(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				response.loaded = true;
				// ec is 0 here, so code ends up 0 on success and holds the server's code on
				// failure. This is the one status-only method whose code is assigned on both
				// paths.
				response.code = ec;
			} else {
				response.code = ec;
				// Failure handling is the same as in the other status-only methods: ErrorMessage
				// goes to payload as parsed.
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}

	/**
	 * Returns a Page holding one page of Patient entries and its page range. patientList is
	 * required here; a missing list rejects the reply.
	 */
	public static Object parsePatientPage(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Page items = new Page();								
				List<Patient> studentList = new ArrayList<Patient>();
				// The cast accepts only a JSON array. patientList sent as an object fails here,
				// before the loop is reached.
				JSONArray cars = (JSONArray) root.get("patientList");
				// Each element must be an object. Its fields go into a Patient through 29 keys,
				// the same set parsePatient and parseInterviewDetail use.
				for (Object object : cars) {
					java.util.Map<String, Object> car = (java.util.Map<String, Object>) object;
					Patient student = new Patient();
					student.setAddress(String.valueOf(car.get("Address")));
					// Age and Balance are stored as text: an Age of 42 becomes "42", and a Balance
					// of 10.5 becomes "10.5".
					student.setAge(String.valueOf(car.get("Age")));
					student.setBalance(String.valueOf(car.get("Balance")));
					student.setBirthDate(String.valueOf(car.get("BirthDate")));
					student.setCaseClassification(String.valueOf(car.get("CaseClassification")));
					student.setCulturalDegree(String.valueOf(car.get("CulturalDegree")));
					student.setFirstDate(String.valueOf(car.get("FirstDate")));
					student.setFirstDoctor(String.valueOf(car.get("FirstDoctor")));
					student.setFirstDoctorName(String.valueOf(car.get("FirstDoctorName")));
					student.setHospitalCode(String.valueOf(car.get("HospitalCode")));
					student.setId(String.valueOf(car.get("Id")));
					// The reply key is "IDNumber" with a capital D, while the setter is
					// setIdNumber. Only that exact spelling in the reply fills the field.
					student.setIdNumber(String.valueOf(car.get("IDNumber")));
					student.setImage(String.valueOf(car.get("Image")));
					student.setIntroducer(String.valueOf(car.get("Introducer")));
					student.setMail(String.valueOf(car.get("Mail")));
					student.setMembershipCardNumber(String.valueOf(car.get("MembershipCardNumber")));
					student.setMembershipType(String.valueOf(car.get("MembershipType")));
					student.setNation(String.valueOf(car.get("Nation")));
					student.setNationality(String.valueOf(car.get("Nationality")));
					student.setOccupation(String.valueOf(car.get("Occupation")));
					student.setOtherDescription(String.valueOf(car.get("OtherDescription")));
					student.setPatientCode(String.valueOf(car.get("PatientCode")));
					student.setPatientName(String.valueOf(car.get("PatientName")));
					student.setPatientsWith(String.valueOf(car.get("PatientsWith")));
					student.setPhone(String.valueOf(car.get("Phone")));
					student.setPhoneticCode(String.valueOf(car.get("PhoneticCode")));
					student.setSex(String.valueOf(car.get("Sex")));
					student.setTel(String.valueOf(car.get("Tel")));
					student.setZipCode(String.valueOf(car.get("ZipCode")));					
					studentList.add(student);
				}
				// The items are attached before the page numbers are parsed, but the Page reaches
				// payload only after both. A bad CurrentPage therefore still discards the list.
				items.setItems(studentList);
				Range range = new Range();
				// CurrentPage and TotalPages are read through their text and parsed as int. A
				// value of 3 gives "3" and then 3. A missing key gives "null" and a value of 3.0
				// gives "3.0"; both throw NumberFormatException and reject the whole reply.
				range.setCurrentPage(Integer.valueOf(String.valueOf(root.get("CurrentPage"))));
				// TotalPages follows the same parsing as CurrentPage. Nothing checks that the
				// current page lies within the total, so a reply with CurrentPage 5 and TotalPages
				// 2 is accepted as sent.
				range.setTotalPages(Integer.valueOf(String.valueOf(root.get("TotalPages"))));
				items.setRange(range);					
				response.loaded = true;
				response.payload = items;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	public static Object parseCaseNum(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				// CaseNum is returned as text in payload. A value of 12 gives "12", and a missing
				// key still succeeds, with loaded true and the text "null".
				String cn = String.valueOf(root.get("CaseNum"));
				response.loaded = true;
				response.payload = cn;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Uses the same Patient mapping as parsePatientPage and parseInterviewDetail, read from the
	 * single "patient" object. That object is required.
	 */
	public static Object parsePatient(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Patient patient = new Patient();				
				// The key is the lowercase "patient", and the cast also needs it to be a JSON
				// object. An array or a text value throws ClassCastException, and the catch
				// rejects the reply.
				java.util.Map<String, Object> p = (java.util.Map<String, Object>) root.get("patient");
				
				patient.setAddress(String.valueOf(p.get("Address")));
				patient.setAge(String.valueOf(p.get("Age")));
				patient.setBalance(String.valueOf(p.get("Balance")));
				patient.setBirthDate(String.valueOf(p.get("BirthDate")));
				patient.setCaseClassification(String.valueOf(p.get("CaseClassification")));
				patient.setCulturalDegree(String.valueOf(p.get("CulturalDegree")));
				patient.setFirstDate(String.valueOf(p.get("FirstDate")));
				patient.setFirstDoctor(String.valueOf(p.get("FirstDoctor")));
				patient.setFirstDoctorName(String.valueOf(p.get("FirstDoctorName")));
				patient.setHospitalCode(String.valueOf(p.get("HospitalCode")));
				// Id is stored as text, so a numeric id of 7 becomes "7" rather than a number.
				patient.setId(String.valueOf(p.get("Id")));
				patient.setIdNumber(String.valueOf(p.get("IDNumber")));
				patient.setImage(String.valueOf(p.get("Image")));
				patient.setIntroducer(String.valueOf(p.get("Introducer")));
				patient.setMail(String.valueOf(p.get("Mail")));
				patient.setMembershipCardNumber(String.valueOf(p.get("MembershipCardNumber")));
				patient.setMembershipType(String.valueOf(p.get("MembershipType")));
				patient.setNation(String.valueOf(p.get("Nation")));
				patient.setNationality(String.valueOf(p.get("Nationality")));
				patient.setOccupation(String.valueOf(p.get("Occupation")));
				patient.setOtherDescription(String.valueOf(p.get("OtherDescription")));
				patient.setPatientCode(String.valueOf(p.get("PatientCode")));
				patient.setPatientName(String.valueOf(p.get("PatientName")));
				patient.setPatientsWith(String.valueOf(p.get("PatientsWith")));
				patient.setPhone(String.valueOf(p.get("Phone")));
				patient.setPhoneticCode(String.valueOf(p.get("PhoneticCode")));
				patient.setSex(String.valueOf(p.get("Sex")));
				patient.setTel(String.valueOf(p.get("Tel")));
				patient.setZipCode(String.valueOf(p.get("ZipCode")));										
				// payload holds the single Patient, not a list or a Page as in parsePatientPage.
				response.loaded = true;
				response.payload = patient;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Returns a Page of PatientCase entries with the page range. DepartmentName is stored
	 * twice, in departmentName and in extra2, so either field yields it.
	 */
	public static Object parseCaseList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Page students = new Page();								
				List<PatientCase> studentList = new ArrayList<PatientCase>();
				// caseList is not checked for null, so the loop throws on a missing array and the
				// reply is rejected. An empty array gives an empty list.
				JSONArray cars = (JSONArray) root.get("caseList");
				for (Object object : cars) {
					// Each element must be an object and fills a PatientCase from 20 keys. Price
					// and VisitingTime are kept as text, for example a Price of 80 becomes "80".
					java.util.Map<String, Object> car = (java.util.Map<String, Object>) object;
					PatientCase student = new PatientCase();
					student.setCaseCode(String.valueOf(car.get("CaseCode")));
					student.setCaseType(String.valueOf(car.get("CaseType")));
					student.setDepartmentCode(String.valueOf(car.get("DepartmentCode")));
					student.setDepartmentName(String.valueOf(car.get("DepartmentName")));
					student.setExtra2(String.valueOf(car.get("DepartmentName")));
					student.setDoctorName(String.valueOf(car.get("DoctorName")));
					student.setHospitalCode(String.valueOf(car.get("HospitalCode")));
					student.setId(String.valueOf(car.get("Id")));
					student.setInsuranceCode(String.valueOf(car.get("InsuranceCode")));
					student.setKey(String.valueOf(car.get("Key")));
					student.setMainSuit(String.valueOf(car.get("MainSuit")));
					student.setMedicalHistory(String.valueOf(car.get("MedicalHistory")));
					student.setNurseCode(String.valueOf(car.get("NurseCode")));
					student.setNurseName(String.valueOf(car.get("NurseName")));
					student.setPastHistory(String.valueOf(car.get("PastHistory")));
					student.setPatientCode(String.valueOf(car.get("PatientCode")));
					student.setPatientName(String.valueOf(car.get("PatientName")));
					student.setPrice(String.valueOf(car.get("Price")));
					student.setVisitingTime(String.valueOf(car.get("VisitingTime")));
					student.setAddDateTime(String.valueOf(car.get("AddDateTime")));
					studentList.add(student);
				}
				students.setItems(studentList);
				Range range = new Range();
				// CurrentPage may arrive as the number 3 or as the text "3", since both become "3"
				// and then 3. A value of 3.0 or a missing key throws NumberFormatException and the
				// whole page is lost.
				range.setCurrentPage(Integer.valueOf(String.valueOf(root.get("CurrentPage"))));
				range.setTotalPages(Integer.valueOf(String.valueOf(root.get("TotalPages"))));
				students.setRange(range);					
				response.loaded = true;
				response.payload = students;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Builds a CaseDetail from the case object and five item arrays. Arrays 1 to 5 go, in that
	 * order, into checks, auxiliaryChecks, diagnoses, treatmentPlans and treatments, with the same field mapping for each. All
	 * five arrays must be present, or the loop over the missing one throws and the reply is
	 * rejected.
	 */
	public static Object parseCaseDetail(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				CaseDetail bundle = new CaseDetail();
				List<CaseItem> images = new ArrayList<CaseItem>();
				List<CaseItem> videos = new ArrayList<CaseItem>();
				List<CaseItem> files = new ArrayList<CaseItem>();
				List<CaseItem> blogs = new ArrayList<CaseItem>();
				List<CaseItem> tags = new ArrayList<CaseItem>();
				
				// The case object is read from the key "caseMoel", spelled exactly so. It must be
				// present and must be an object, and its PatientCase mapping matches parseCaseList
				// field for field, including the DepartmentName copy in extra2.
				java.util.Map<String, Object> msgInfo = (java.util.Map<String, Object>) root.get("caseMoel");
				PatientCase message = new PatientCase();
				message.setCaseCode(String.valueOf(msgInfo.get("CaseCode")));
				message.setCaseType(String.valueOf(msgInfo.get("CaseType")));
				message.setDepartmentCode(String.valueOf(msgInfo.get("DepartmentCode")));
				message.setDepartmentName(String.valueOf(msgInfo.get("DepartmentName")));
				message.setExtra2(String.valueOf(msgInfo.get("DepartmentName")));
				message.setDoctorName(String.valueOf(msgInfo.get("DoctorName")));
				message.setHospitalCode(String.valueOf(msgInfo.get("HospitalCode")));
				message.setId(String.valueOf(msgInfo.get("Id")));
				message.setInsuranceCode(String.valueOf(msgInfo.get("InsuranceCode")));
				message.setKey(String.valueOf(msgInfo.get("Key")));
				message.setMainSuit(String.valueOf(msgInfo.get("MainSuit")));
				message.setMedicalHistory(String.valueOf(msgInfo.get("MedicalHistory")));
				message.setNurseCode(String.valueOf(msgInfo.get("NurseCode")));
				message.setNurseName(String.valueOf(msgInfo.get("NurseName")));
				message.setPastHistory(String.valueOf(msgInfo.get("PastHistory")));
				message.setPatientCode(String.valueOf(msgInfo.get("PatientCode")));
				message.setPatientName(String.valueOf(msgInfo.get("PatientName")));
				message.setPrice(String.valueOf(msgInfo.get("Price")));
				message.setVisitingTime(String.valueOf(msgInfo.get("VisitingTime")));
				message.setAddDateTime(String.valueOf(msgInfo.get("AddDateTime")));
				// The PatientCase is attached first. A failure in any of the five arrays below
				// still rejects the reply, because payload is set only at the end.
				bundle.setPatientCase(message);								
						
				JSONArray items = (JSONArray) root.get("CaseItemList1");				
				// Each element must be an object with the eight keys below. An element of another
				// type fails the cast and the catch discards the bundle.
				for (Object object : items) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					CaseItem entry = new CaseItem();
					entry.setId(String.valueOf(item.get("Id")));
					entry.setCaseCode(String.valueOf(item.get("CaseCode")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setToothPlace(String.valueOf(item.get("ToothPlace")));
					entry.setType(String.valueOf(item.get("Type")));				
					images.add(entry);
					// setChecks runs once per entry with the same list object, so after the loop
					// checks refers to the full list. With an empty CaseItemList1 it never runs,
					// and checks keeps whatever value CaseDetail starts with.
					bundle.setChecks(images);
				}
				
				JSONArray entries = (JSONArray) root.get("CaseItemList2");				
				for (Object object : entries) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					CaseItem entry = new CaseItem();
					entry.setId(String.valueOf(item.get("Id")));
					entry.setCaseCode(String.valueOf(item.get("CaseCode")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setToothPlace(String.valueOf(item.get("ToothPlace")));
					entry.setType(String.valueOf(item.get("Type")));				
					videos.add(entry);
					// The same per-entry setter pattern as setChecks: an empty CaseItemList2
					// leaves auxiliaryChecks unassigned.
					bundle.setAuxiliaryChecks(videos);
				}
				
				JSONArray foods = (JSONArray) root.get("CaseItemList3");				
				for (Object object : foods) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					CaseItem entry = new CaseItem();
					entry.setId(String.valueOf(item.get("Id")));
					entry.setCaseCode(String.valueOf(item.get("CaseCode")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setToothPlace(String.valueOf(item.get("ToothPlace")));
					entry.setType(String.valueOf(item.get("Type")));									
					files.add(entry);
					// The same pattern again: an empty CaseItemList3 leaves diagnoses unassigned.
					bundle.setDiagnoses(files);
				}
				
				JSONArray drinks = (JSONArray) root.get("CaseItemList4");				
				for (Object object : drinks) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					CaseItem entry = new CaseItem();
					entry.setId(String.valueOf(item.get("Id")));
					entry.setCaseCode(String.valueOf(item.get("CaseCode")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setToothPlace(String.valueOf(item.get("ToothPlace")));
					entry.setType(String.valueOf(item.get("Type")));								
					blogs.add(entry);
					// An empty CaseItemList4 leaves treatmentPlans unassigned, as with the lists
					// above.
					bundle.setTreatmentPlans(blogs);
				}
				
				JSONArray notes = (JSONArray) root.get("CaseItemList5");				
				for (Object object : notes) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					CaseItem entry = new CaseItem();
					entry.setId(String.valueOf(item.get("Id")));
					entry.setCaseCode(String.valueOf(item.get("CaseCode")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setToothPlace(String.valueOf(item.get("ToothPlace")));
					entry.setType(String.valueOf(item.get("Type")));									
					tags.add(entry);
					// An empty CaseItemList5 leaves treatments unassigned. A caller must therefore
					// allow for any of the five fields being unset even on a successful reply.
					bundle.setTreatments(tags);
				}
								
				response.loaded = true;
				response.payload = bundle;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Returns a CostPage of Cost entries. The totalPrice is the ZongPrice value as text, and the
	 * range carries CurrentPage and TotalPages.
	 */
	public static Object parseCostList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				CostPage items = new CostPage();								
				List<Cost> productList = new ArrayList<Cost>();
				// ZongPrice is read before the list is walked. A number such as 120.5 becomes
				// "120.5", and an absent key gives "null" without rejecting the reply.
				items.setTotalPrice(String.valueOf(root.get("ZongPrice")));
				// costList has no null check, so a missing array throws in the loop and the catch
				// rejects the reply.
				JSONArray products = (JSONArray) root.get("costList");
				for (Object object : products) {
					// Each element must be an object. Money fields such as PayPrice, ThisPrice and
					// Discount are copied as text, unrounded and unconverted.
					java.util.Map<String, Object> data = (java.util.Map<String, Object>) object;
					Cost product = new Cost();
					product.setAssistantCode(String.valueOf(data.get("AssistantCode")));
					product.setAssistantName(String.valueOf(data.get("AssistantName")));
					product.setCostCode(String.valueOf(data.get("CostCode")));
					product.setCostType(String.valueOf(data.get("CostType")));
					product.setDiscount(String.valueOf(data.get("Discount")));
					product.setDoctorCode(String.valueOf(data.get("DoctorCode")));
					product.setDoctorName(String.valueOf(data.get("DoctorName")));
					product.setHospitalCode(String.valueOf(data.get("HospitalCode")));
					product.setId(String.valueOf(data.get("Id")));
					// IsPay is stored as text, so a JSON true becomes "true" and a numeric 1
					// becomes "1". Callers must compare against the form the server sends.
					product.setIsPay(String.valueOf(data.get("IsPay")));
					product.setLastBalance(String.valueOf(data.get("LastBalance")));
					product.setNote(String.valueOf(data.get("Note")));
					product.setNowBalance(String.valueOf(data.get("NowBalance")));
					product.setNurseCode(String.valueOf(data.get("NurseCode")));
					product.setNurseName(String.valueOf(data.get("NurseName")));
					product.setPatientCode(String.valueOf(data.get("PatientCode")));
					product.setPatientName(String.valueOf(data.get("PatientName")));
					product.setPayPrice(String.valueOf(data.get("PayPrice")));
					product.setPrivilegePrice(String.valueOf(data.get("PrivilegePrice")));
					product.setTel(String.valueOf(data.get("Tel")));
					product.setThisPrice(String.valueOf(data.get("ThisPrice")));
					product.setAddDateTime(String.valueOf(data.get("AddDateTime")));				
					productList.add(product);
				}
				Range range = new Range();
				range.setCurrentPage(Integer.valueOf(String.valueOf(root.get("CurrentPage"))));
				range.setTotalPages(Integer.valueOf(String.valueOf(root.get("TotalPages"))));
				// The range is attached before the items here, the reverse of parsePatientPage,
				// but payload is assigned only after both.
				items.setRange(range);					
				items.setItems(productList);
				response.loaded = true;
				response.payload = items;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Returns a List<PatientImage>. imageList is required, and an empty array gives an empty list.
	 */
	public static Object parseImageList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {								
				List<PatientImage> admissions = new ArrayList<PatientImage>();
				// imageList must be a JSON array. Each element's six keys map to a PatientImage,
				// and an absent key gives "null".
				JSONArray entries = (JSONArray) root.get("imageList");
				for (Object object : entries) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					PatientImage entry = new PatientImage();
					entry.setId(String.valueOf(item.get("Id")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setImgName(String.valueOf(item.get("ImgName")));
					// ImgPath is copied as sent, with no joining to any base address, so whatever
					// path form the server uses reaches the caller unchanged.
					entry.setImgPath(String.valueOf(item.get("ImgPath")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));								
					admissions.add(entry);
				}
				response.loaded = true;
				response.payload = admissions;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Returns a Page of Interview entries with the page range. The range is filled
	 * only after the loop, so a bad page value still discards the entries already parsed.
	 */
	public static Object parseInterviewList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Page items = new Page();								
				Range range = new Range();
				List<Interview> modelLists = new ArrayList<Interview>();
				// The key is the all-lowercase "interviewlist", and there is no null check on it.
				// Each element maps the same 21 keys that parseInterviewDetail reads from its
				// Interview object.
				JSONArray entries = (JSONArray) root.get("interviewlist");
				for (Object object : entries) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					Interview entry = new Interview();
					entry.setAddDateTime(String.valueOf(item.get("AddDateTime")));
					entry.setAddUser(String.valueOf(item.get("AddUser")));
					entry.setAddUserName(String.valueOf(item.get("AddUserName")));
					entry.setAge(String.valueOf(item.get("Age")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setDoctorCode(String.valueOf(item.get("DoctorCode")));
					entry.setDoctorName(String.valueOf(item.get("DoctorName")));
					entry.setFirstDoctorName(String.valueOf(item.get("FirstDoctorName")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setId(String.valueOf(item.get("Id")));
					entry.setInterviewDate(String.valueOf(item.get("InterviewDate")));
					entry.setInterviewUser(String.valueOf(item.get("InterviewUser")));
					// IsReturn, Quality and Service are stored as text, so a JSON boolean or
					// number arrives as "true", "1" and so on.
					entry.setIsReturn(String.valueOf(item.get("IsReturn")));
					entry.setNote(String.valueOf(item.get("Note")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setPhone(String.valueOf(item.get("Phone")));
					entry.setQuality(String.valueOf(item.get("Quality")));
					entry.setService(String.valueOf(item.get("Service")));
					entry.setSex(String.valueOf(item.get("Sex")));
					entry.setTel(String.valueOf(item.get("Tel")));
					
					modelLists.add(entry);
				}
				items.setItems(modelLists);
				// The page numbers are parsed here, after every entry. The parsing rules are those
				// of parsePatientPage: an integer or digit-only text is accepted, anything else
				// rejects the reply.
				range.setCurrentPage(Integer.valueOf(String.valueOf(root.get("CurrentPage"))));
				range.setTotalPages(Integer.valueOf(String.valueOf(root.get("TotalPages"))));
				items.setRange(range);					
				response.loaded = true;
				response.payload = items;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	
	/**
	 * Builds an InterviewDetail from three required parts: the Patient object, the Interview
	 * object and the Doctor array. A missing part rejects the reply. Lookups are case-sensitive,
	 * so "Patient" here and "patient" in parsePatient are different keys.
	 */
	public static Object parseInterviewDetail(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				InterviewDetail record = new InterviewDetail();
				// The cast needs Patient to be a JSON object. Its 29 keys map exactly as in
				// parsePatient.
				java.util.Map<String, Object> pap = (java.util.Map<String, Object>) root.get("Patient");
				Patient patient = new Patient();
				patient.setAddress(String.valueOf(pap.get("Address")));
				patient.setAge(String.valueOf(pap.get("Age")));
				patient.setBalance(String.valueOf(pap.get("Balance")));
				patient.setBirthDate(String.valueOf(pap.get("BirthDate")));
				patient.setCaseClassification(String.valueOf(pap.get("CaseClassification")));
				patient.setCulturalDegree(String.valueOf(pap.get("CulturalDegree")));
				patient.setFirstDate(String.valueOf(pap.get("FirstDate")));
				patient.setFirstDoctor(String.valueOf(pap.get("FirstDoctor")));
				patient.setFirstDoctorName(String.valueOf(pap.get("FirstDoctorName")));
				patient.setHospitalCode(String.valueOf(pap.get("HospitalCode")));
				patient.setId(String.valueOf(pap.get("Id")));
				patient.setIdNumber(String.valueOf(pap.get("IDNumber")));
				patient.setImage(String.valueOf(pap.get("Image")));
				patient.setIntroducer(String.valueOf(pap.get("Introducer")));
				patient.setMail(String.valueOf(pap.get("Mail")));
				patient.setMembershipCardNumber(String.valueOf(pap.get("MembershipCardNumber")));
				patient.setMembershipType(String.valueOf(pap.get("MembershipType")));
				patient.setNation(String.valueOf(pap.get("Nation")));
				patient.setNationality(String.valueOf(pap.get("Nationality")));
				patient.setOccupation(String.valueOf(pap.get("Occupation")));
				patient.setOtherDescription(String.valueOf(pap.get("OtherDescription")));
				patient.setPatientCode(String.valueOf(pap.get("PatientCode")));
				patient.setPatientName(String.valueOf(pap.get("PatientName")));
				patient.setPatientsWith(String.valueOf(pap.get("PatientsWith")));
				patient.setPhone(String.valueOf(pap.get("Phone")));
				patient.setPhoneticCode(String.valueOf(pap.get("PhoneticCode")));
				patient.setSex(String.valueOf(pap.get("Sex")));
				patient.setTel(String.valueOf(pap.get("Tel")));
				patient.setZipCode(String.valueOf(pap.get("ZipCode")));
				// The Patient is attached to the record at once, but the record reaches payload
				// only after the Interview and Doctor parts have also parsed.
				record.setPatient(patient);
									
					// Interview must be an object. If it is absent, item is null and the first get
					// throws, rejecting the reply even though the patient part parsed.
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) root.get("Interview");
					Interview entry = new Interview();
					entry.setAddDateTime(String.valueOf(item.get("AddDateTime")));
					entry.setAddUser(String.valueOf(item.get("AddUser")));
					entry.setAddUserName(String.valueOf(item.get("AddUserName")));
					entry.setAge(String.valueOf(item.get("Age")));
					entry.setContent(String.valueOf(item.get("Content")));
					entry.setDoctorCode(String.valueOf(item.get("DoctorCode")));
					entry.setDoctorName(String.valueOf(item.get("DoctorName")));
					entry.setFirstDoctorName(String.valueOf(item.get("FirstDoctorName")));
					entry.setHospitalCode(String.valueOf(item.get("HospitalCode")));
					entry.setId(String.valueOf(item.get("Id")));
					entry.setInterviewDate(String.valueOf(item.get("InterviewDate")));
					entry.setInterviewUser(String.valueOf(item.get("InterviewUser")));
					entry.setIsReturn(String.valueOf(item.get("IsReturn")));
					entry.setNote(String.valueOf(item.get("Note")));
					entry.setPatientCode(String.valueOf(item.get("PatientCode")));
					entry.setPatientName(String.valueOf(item.get("PatientName")));
					entry.setPhone(String.valueOf(item.get("Phone")));
					entry.setQuality(String.valueOf(item.get("Quality")));
					entry.setService(String.valueOf(item.get("Service")));
					entry.setSex(String.valueOf(item.get("Sex")));
					entry.setTel(String.valueOf(item.get("Tel")));
					
				// setInterview receives the one Interview built from the Interview object.
				record.setInterview(entry);
				
				List<KeyValue> pairs = new ArrayList<KeyValue>();
				// Doctor must be a JSON array. An empty array gives an empty doctors list, and the
				// reply still succeeds.
				JSONArray doctor = (JSONArray) root.get("Doctor");
				for (Object object : doctor) {
					java.util.Map<String, Object> item2 = (java.util.Map<String, Object>) object;
					KeyValue pair = new KeyValue();
					// Each Doctor element supplies lowercase "key" and "value". A numeric key such
					// as 12 becomes "12", and a missing one becomes "null".
					pair.setKey(String.valueOf(item2.get("key")));
					pair.setValue(String.valueOf(item2.get("value")));
					pairs.add(pair);
				}
				record.setDoctors(pairs);
				
				response.loaded = true;
				response.payload = record;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseSetInterviewResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			// Like the other status-only methods, success here sets only loaded, so payload
			// carries nothing a caller needs to read.
			if (ec == 0) {				
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	
	/**
	 * Returns a List<ProcessStatus> built from the required dicProcessStatus array. Each element's
	 * "key" becomes the status and its "value" the remark, and an empty array gives an empty list.
	 */
	public static Object parseProcessStatusList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {								
				List<ProcessStatus> statusList = new ArrayList<ProcessStatus>();
				JSONArray entries = (JSONArray) root.get("dicProcessStatus");
				for (Object object : entries) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					ProcessStatus entry = new ProcessStatus();
					// A numeric key such as 1 becomes the text "1". Callers matching statuses must
					// use the text form.
					entry.setStatus(String.valueOf(item.get("key")));
					entry.setRemark(String.valueOf(item.get("value")));								
					statusList.add(entry);
				}
				response.loaded = true;
				response.payload = statusList;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	
	/**
	 * Returns a Page of ProcessOrder entries with the page range. ProcessList is required, as
	 * are CurrentPage and TotalPages.
	 */
	public static Object parseProcessList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Page entry = new Page();								
				List<ProcessOrder> list = new ArrayList<ProcessOrder>();
				// ProcessList must be a JSON array. Any other type fails the cast, and a missing
				// key throws in the loop.
				JSONArray entries = (JSONArray) root.get("ProcessList");
				for (Object object : entries) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					ProcessOrder processList = new ProcessOrder();
					processList.setClaimUser(String.valueOf(item.get("ClaimUser")));
					// DayNum, Price and PatientPrice are copied as text, so a DayNum of 7 becomes
					// "7".
					processList.setDayNum(String.valueOf(item.get("DayNum")));
					processList.setDoctorCode(String.valueOf(item.get("DoctorCode")));
					processList.setId(String.valueOf(item.get("Id")));
					processList.setNote(String.valueOf(item.get("Note")));
					processList.setPatientPrice(String.valueOf(item.get("PatientPrice")));
					processList.setPrice(String.valueOf(item.get("Price")));
					// The reply key is "Processcompany" with a lowercase c. Lookups are
					// case-sensitive, so a reply sending "ProcessCompany" leaves this field as
					// "null".
					processList.setProcessCompany(String.valueOf(item.get("Processcompany")));
					processList.setProcessNum(String.valueOf(item.get("ProcessNum")));
					processList.setProcessOrder(String.valueOf(item.get("ProcessOrder")));
					processList.setReturnDateTime(String.valueOf(item.get("ReturnDateTime")));
					processList.setSendDateTime(String.valueOf(item.get("SendDateTime")));
					processList.setStatus(String.valueOf(item.get("Status")));
					processList.setAddDateTime(String.valueOf(item.get("AddDateTime")));
					processList.setPatientName(String.valueOf(item.get("PatientName")));
					processList.setPatientCode(String.valueOf(item.get("PatientCode")));					
					list.add(processList);
				}
				entry.setItems(list);
				Range range = new Range();
				// The page numbers follow the same rules as parsePatientPage. A non-integer value
				// rejects the reply after every order has already been built.
				range.setCurrentPage(Integer.valueOf(String.valueOf(root.get("CurrentPage"))));
				range.setTotalPages(Integer.valueOf(String.valueOf(root.get("TotalPages"))));
				entry.setRange(range);
				response.loaded = true;
				response.payload = entry;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	
	/**
	 * Returns a ProcessDetail. image holds the top-level Image value, tel the top-level "tel"
	 * value, and items the processItemview array as ProcessItem entries.
	 */
	public static Object parseProcessItems(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				ProcessDetail entry = new ProcessDetail();								
				List<ProcessItem> list = new ArrayList<ProcessItem>();
				// Image and tel are optional and become "null" when absent, but processItemview is
				// required and has no null check.
				entry.setImage(String.valueOf(root.get("Image")));
				// This key is the lowercase "tel", whereas other methods read "Tel". A reply using
				// "Tel" leaves this field as "null".
				entry.setTel(String.valueOf(root.get("tel")));
				JSONArray entries = (JSONArray) root.get("processItemview");
				for (Object object : entries) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
					ProcessItem contact = new ProcessItem();
					contact.setId(String.valueOf(item.get("Id")));
					contact.setProcessId(String.valueOf(item.get("ProcessId")));
					contact.setProcessType(String.valueOf(item.get("ProcessType")));
					contact.setToothPlace(String.valueOf(item.get("ToothPlace")));
					// ToothPlace and ToothPlaceType are stored as two separate text fields, each
					// exactly as sent.
					contact.setToothPlaceType(String.valueOf(item.get("ToothPlaceType")));					
					contact.setProcessContent(String.valueOf(item.get("ProcessContent")));									
					list.add(contact);
				}
				entry.setItems(list);
				response.loaded = true;
				response.payload = entry;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseSetProcessResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			// Status-only success again: loaded is set and nothing else is.
			if (ec == 0) {				
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Returns a BookingList: bookDates holds the BookDate values as text, and bookings the bookingList
	 * entries. Both arrays are optional, and an absent one gives an empty list, so a successful
	 * reply can carry two empty lists.
	 */
	public static Object parseBookingList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				BookingList lists = new BookingList();								
				List<String> leftList = new ArrayList<String>();
				List<Booking> rightList = new ArrayList<Booking>();
				// The cast lets a null through to the check below. A bookingList that is present
				// but is not an array still fails the cast and rejects the reply.
				JSONArray bookings = (JSONArray) root.get("bookingList");
				if (bookings != null) {
					for (Object object : bookings) {
						java.util.Map<String, Object> item = (java.util.Map<String, Object>) object;
						Booking book = new Booking();
						book.setAge(String.valueOf(item.get("Age")));
						book.setAim(String.valueOf(item.get("Aim")));
						book.setDate(String.valueOf(item.get("Date")));
						book.setDoctorCode(String.valueOf(item.get("DoctorCode")));
						book.setDoctorName(String.valueOf(item.get("DoctorName")));
						book.setHospitalCode(String.valueOf(item.get("HospitalCode")));
						book.setId(String.valueOf(item.get("Id")));
						// Minute, Minute2, Time and Time2 are copied as text, so a Minute of 30
						// becomes "30". Nothing combines them into a time value.
						book.setMinute(String.valueOf(item.get("Minute")));
						book.setMinute2(String.valueOf(item.get("Minute2")));
						book.setNote(String.valueOf(item.get("Note")));
						book.setPatientCode(String.valueOf(item.get("PatientCode")));
						book.setPatientName(String.valueOf(item.get("PatientName")));
						book.setPhone(String.valueOf(item.get("Phone")));
						book.setSex(String.valueOf(item.get("Sex")));
						book.setStatus(String.valueOf(item.get("Status")));
						book.setTel(String.valueOf(item.get("Tel")));
						book.setTime(String.valueOf(item.get("Time")));
						book.setTime2(String.valueOf(item.get("Time2")));
						rightList.add(book);
					}
				}
				JSONArray dates = (JSONArray) root.get("BookDate");
				if (dates != null) {
					for (Object object : dates) {
						// Each date goes through String.valueOf. Text stays as sent, a number
						// becomes its decimal text, and a JSON null element becomes "null" rather
						// than being skipped.
						leftList.add(String.valueOf(object));
					}
				}
				
				// Both lists are attached on every successful reply, so bookings and bookDates are
				// set even when the server sent neither array.
				lists.setBookings(rightList);
				lists.setBookDates(leftList);
				response.loaded = true;
				response.payload = lists;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	
	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseSetPasswordResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			// Success sets only loaded. A failure keeps the server's code and message as described
			// for parseSetWorkerResult.
			if (ec == 0) {				
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Builds a Hospital from the required "hospital" object.
	 */
	public static Object parseHospital(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Hospital eventInfo = new Hospital();	
				// hospital must be a JSON object. Its eight keys map to Hospital fields, and a
				// missing key gives "null".
				java.util.Map<String, Object> car = (java.util.Map<String, Object>) root.get("hospital");
				eventInfo.setHospitalCode(String.valueOf(car.get("HospitalCode")));
				eventInfo.setHospitalName(String.valueOf(car.get("HospitalName")));
				eventInfo.setTel(String.valueOf(car.get("Tel")));
				eventInfo.setProvince(String.valueOf(car.get("Province")));
				eventInfo.setArea(String.valueOf(car.get("Area")));
				eventInfo.setCity(String.valueOf(car.get("City")));
				eventInfo.setAddress(String.valueOf(car.get("Address")));
				// Content is copied as text. If the server sends it as a nested object,
				// String.valueOf stores its JSON text.
				eventInfo.setContent(String.valueOf(car.get("Content")));	
				
				response.loaded = true;
				response.payload = eventInfo;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	
	/**
	 * Returns a Page of ServerMessage entries from the required MessageInfoList array, with the
	 * page range.
	 */
	public static Object parseMessageList(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				Page items = new Page();								
				List<ServerMessage> messageList = new ArrayList<ServerMessage>();
				// The cast accepts only an array. The loop then dereferences it, so
				// MessageInfoList sent as an object or left out rejects the reply.
				JSONArray cars = (JSONArray) root.get("MessageInfoList");
				for (Object object : cars) {
					java.util.Map<String, Object> car = (java.util.Map<String, Object>) object;
					ServerMessage message = new ServerMessage();										
					message.setId(String.valueOf(car.get("Id")));					
					message.setTitle(String.valueOf(car.get("Title")));
					message.setContent(String.valueOf(car.get("Content")));
					message.setAddDateTime(String.valueOf(car.get("AddDateTime")));
					// Enabled and State are stored as text, so a JSON true becomes "true" and a
					// number 1 becomes "1".
					message.setEnabled(String.valueOf(car.get("Enabled")));
					message.setObjectType(String.valueOf(car.get("ObjectType")));
					message.setReceiveObjectId(String.valueOf(car.get("ReceiveObjectId")));
					message.setSendObject(String.valueOf(car.get("SendObject")));
					message.setSendObjectId(String.valueOf(car.get("SendObjectId")));
					message.setState(String.valueOf(car.get("State")));								
					messageList.add(message);
				}
				items.setItems(messageList);
				Range range = new Range();
				// The page numbers follow the same rules as parsePatientPage. The messages already
				// built are lost if either fails to parse.
				range.setCurrentPage(Integer.valueOf(String.valueOf(root.get("CurrentPage"))));
				range.setTotalPages(Integer.valueOf(String.valueOf(root.get("TotalPages"))));
				items.setRange(range);
				response.loaded = true;
				response.payload = items;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseGetMessageResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			// Like the other status-only methods, success sets only loaded and reads no further
			// keys.
			if (ec == 0) {				
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Builds a WorkloadStatistic. values holds the Values array as numbers, and the five summary
	 * figures are stored as text. Values is required.
	 */
	public static Object parseStatistics(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				WorkloadStatistic summary = new WorkloadStatistic();												
				JSONArray items = (JSONArray) root.get("Values");
				List<Double> values = new ArrayList<Double>();
				// Values has no null check, so a missing array throws here. An empty array gives
				// an empty list of values.
				for (Object object : items) {
					// Each element is turned into text and parsed as a double. 3 gives 3.0 and
					// "2.5" gives 2.5, while a JSON null or non-numeric text throws
					// NumberFormatException and discards the whole statistic.
					values.add(Double.valueOf(String.valueOf(object)));
				}
				summary.setValues(values);
				// The five summary figures are optional. An absent one becomes "null" while the
				// reply still succeeds, and a number such as 0.25 becomes "0.25".
				summary.setPerCapitaConsumption(String.valueOf(root.get("PerCapitaConsumption")));
				summary.setReferralRate(String.valueOf(root.get("ReferralRate")));
				summary.setReservationRate(String.valueOf(root.get("ReservationRate")));
				summary.setTotalIncome(String.valueOf(root.get("TotalIncome")));
				summary.setTotalNumberTreatment(String.valueOf(root.get("TotalNumberTreatment")));
				response.loaded = true;
				response.payload = summary;				
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Reads WorkHours, WorkMinutes and WorkContent the same way as parseWorkHours, and adds
	 * StrHours as strHours and StrMinutes as strMinutes. Unlike parseWorkHours, it does not set code on
	 * success.
	 */
	public static Object parseWorkSchedule(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			if (ec == 0) {
				WorkSchedule detail = new WorkSchedule();
				List<WorkContent> entries = new ArrayList<WorkContent>();
			
				// The second parse with org.json follows the rules of parseWorkHours: both objects
				// are required and their values must be JSON strings, or the catch rejects the
				// reply.
				JSONObject object = new JSONObject(json);
		       	String data = object.getString("WorkHours");
		        JSONObject workHoursJson = new JSONObject(data);
		        Map<String,String> workHours = new HashMap<String, String>();
		        Iterator<String> it = workHoursJson.keys();
		        while (it.hasNext()) {
		          String s = it.next();
		          System.out.println(s + ":" + workHoursJson.get(s));
		          // A non-string value, such as a bare number, fails this cast exactly as in
		          // parseWorkHours.
		          workHours.put(s, (String) workHoursJson.get(s));
		        }
		        detail.setWorkHours(workHours);
		        
		        
		        String data2 = object.getString("WorkMinutes");
		        JSONObject workMinutesJson = new JSONObject(data2);
		        Map<String,String> workMinutes = new HashMap<String, String>();
		        Iterator<String> it2 = workMinutesJson.keys();
		        while (it2.hasNext()) {
		        	String s2 = it2.next();
		        	System.out.println(s2 + ":" + workMinutesJson.get(s2));
		        	workMinutes.put(s2, (String) workMinutesJson.get(s2));
		        }
				detail.setWorkMinutes(workMinutes);
				JSONArray content = (JSONArray) root.get("WorkContent");				
				// WorkContent is required here too. Each element's "key" becomes the title and
				// "value" the content.
				for (Object object2 : content) {
					java.util.Map<String, Object> item = (java.util.Map<String, Object>) object2;
					WorkContent work = new WorkContent();
					work.setTitle(String.valueOf(item.get("key")));
					work.setContent(String.valueOf(item.get("value")));						
					entries.add(work);
				}
				detail.setWorkMinutes(workMinutes);
				detail.setWorkContents(entries);
				// StrHours and StrMinutes are optional top-level values. A missing one becomes
				// "null", and a number becomes its decimal text.
				detail.setStrHours(String.valueOf(root.get("StrHours")));
				detail.setStrMinutes(String.valueOf(root.get("StrMinutes")));
				
				response.loaded = true;
				response.payload = detail;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseSetBookingResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			// Status-only success: loaded is set, and code and payload are left as a new
			// ApiResponse has them.
			if (ec == 0) {				
				response.loaded = true;
			} else {
				response.code = ec;
				// A non-zero code is kept, so a caller can tell server errors apart by code while
				// showing the ErrorMessage text.
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
	
	/**
	 * Status-only reply, handled exactly as parseSetWorkerResult.
	 */
	public static Object parseSetHospitalResult(String json) {
		ApiResponse response = new ApiResponse();
		try {
			java.util.Map<String, Object> root = JSON.parseObject(json);
			Integer ec = (Integer) root.get("ErrorCode");
			// Success is judged on ErrorCode alone; nothing in the rest of the reply is read or
			// checked.
			if (ec == 0) {				
				response.loaded = true;
			} else {
				response.code = ec;
				response.loaded = false;
				response.payload = root.get("ErrorMessage");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only the catch uses ErrorMessages. Server failure text from ErrorMessage reaches the
			// caller unchanged in the branch above.
			response.loaded = false;
			response.payload = ErrorMessages
					.getErrorMessage(273);
		}
		return response;
	}
}
