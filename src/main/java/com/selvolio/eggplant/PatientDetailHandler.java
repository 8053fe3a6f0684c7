/*
 * Applies each server reply for the patient detail screen to PatientDetailActivity, with one
 * branch per message code. Codes 0 and 11 load or append case pages, 4 and 23 visit pages, 2 and
 * 22 cost pages, 5 loads one case's full record, 3 loads pictures, 100 loads text for doctorNum,
 * and 1 only reports failure. The paged branches share the activity's pageCount, currentPage and
 * pageIndex. On failure, code 2 shows the kicked-out dialog and any other failure toasts a
 * non-null payload. stopRefresh runs after every message.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selvolio.eggplant.entity.CaseItem;
import com.selvolio.eggplant.entity.PatientCase;
import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.entity.CaseDetail;
import com.selvolio.eggplant.entity.CostPage;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.ArrayList;

class PatientDetailHandler extends Handler {

    final PatientDetailActivity activity;

    PatientDetailHandler(PatientDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        // Each reply arrives as an ApiResponse in msg.obj: loaded tells success, and payload holds
        // the data on success or the error text on failure.
        switch (msg.what) {
        case 0:
            ApiResponse response = (ApiResponse) msg.obj;
            if (response.loaded) {
                Page group = (Page) response.payload;
                // The first page replaces both the list field and the adapter's items outright.
                activity.caseItems = group.getItems();
                activity.caseAdapter.setItems(activity.caseItems);
                activity.caseAdapter.notifyDataSetChanged();
                // pageIndex is the next page to request, or 0 when none remain: page 2 of 4 gives
                // 3, and page 4 of 4 gives 0.
                activity.pageCount = group.getRange().getTotalPages();
                activity.currentPage = group.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {
            	String error = (String)response.payload;
            	// Code 2 shows the kicked-out dialog instead of a toast, and each failure branch
            	// below uses the same split.
            	if (response.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                // A failure with a null payload shows nothing.
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 11:
            // Message 11 carries a further page of cases to add to those already shown.
            ApiResponse response2 = (ApiResponse) msg.obj;
            if (response2.loaded) {
                Page group2 = (Page) response2.payload;
                // Appends to the existing list and hands it back to the adapter; an empty page
                // leaves the list alone and shows a no-more-content toast.
                if(group2.getItems().size()>0){
                    activity.caseItems.addAll(group2.getItems());
                    activity.caseAdapter.setItems(activity.caseItems);
                    activity.caseAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity.context, "没有更多内容！", Toast.LENGTH_LONG).show();
                }
                // The paging fields are refreshed even when the page was empty.
                activity.pageCount = group2.getRange().getTotalPages();
                activity.currentPage = group2.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {

                String error = (String)response2.payload;
                if (response2.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 4:
            // Message 4 replaces the visit rows with the first page.
            ApiResponse visitsresponse = (ApiResponse) msg.obj;
            if (visitsresponse.loaded) {
                Page visitsGroup = (Page) visitsresponse.payload;
                // The visits are not kept on the activity; only the adapter holds them.
                ArrayList visits  = visitsGroup.getItems();
                activity.visitAdapter.setVisits(visits);
                activity.visitAdapter.notifyDataSetChanged();
                // Visit pages overwrite the same paging fields as the case and cost lists.
                activity.pageCount = visitsGroup.getRange().getTotalPages();
                activity.currentPage = visitsGroup.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {
            	String error = (String)visitsresponse.payload;
            	if (visitsresponse.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 23:
            // Message 23 appends a further page of visits through the adapter's addVisits.
            ApiResponse visitsresponse2 = (ApiResponse) msg.obj;
            if (visitsresponse2.loaded) {
                Page visitsGroup2 = (Page) visitsresponse2.payload;
                ArrayList visits2  = visitsGroup2.getItems();
                // Unlike the case branch, this branch treats a null item list as empty.
                if(visits2!=null&&visits2.size()>0){
                    activity.visitAdapter.addVisits(visits2);
                    activity.visitAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity.context, "没有更多内容！", Toast.LENGTH_LONG).show();
                }
                activity.pageCount = visitsGroup2.getRange().getTotalPages();
                activity.currentPage = visitsGroup2.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {
            	String error = (String)visitsresponse2.payload;
            	if (visitsresponse2.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 5:
            // Message 5 answers a tap on a case row and fills the case-detail panel.
            ApiResponse response3 = (ApiResponse) msg.obj;
            if (response3.loaded) {

                // The detail bundle carries the case header plus five item lists, and each list is
                // drawn into its own layout below.
                CaseDetail bundle = (CaseDetail)response3.payload;
                PatientCase patientCase = bundle.getPatientCase();
                // The patient name is set as given, with no "null" check, unlike the text fields
                // below.
                activity.caseItemPerson.setText(patientCase.getPatientName());
               // Case type "0" shows the first-visit label, and any other value, including null,
               // shows the return-visit label.
               if(patientCase.getCaseType()!=null && patientCase.getCaseType().equals("0")){
                   activity.caseItemStatus.setText("初诊");
               }else {
                   activity.caseItemStatus.setText("复诊");
               }
                String time = patientCase.getAddDateTime();
                // Splits at 'T', keeps the date part as it is, cuts the time part at its first
                // '.', and joins the two with a space, so "dTHH:MM:SS.fff" becomes "d HH:MM:SS".
                // Without a 'T', the time view keeps its previous text.
                if(time!=null && time.indexOf("T")!=-1){
                    String[] time2 = time.split("T");
                    String hour = "";
                    if(time2[1].indexOf(".")!=-1){
                        hour = time2[1].substring(0,time2[1].indexOf("."));
                    }else{
                        hour = time2[1];
                    }

                    activity.caseItemTime.setText(time2[0]+" "+hour);
                }
              // The literal text "null" marks a missing value, and in that case the view keeps
              // whatever it showed before.
              if(!patientCase.getMainSuit().equals("null")){
                  activity.mainComplaint.setText(patientCase.getMainSuit());
              }
                if(!patientCase.getMedicalHistory().equals("null")){
                    activity.medicalHistory.setText(patientCase.getMedicalHistory());
                }
               if(!patientCase.getPastHistory().equals("null")){
                   activity.pastHistory.setText(patientCase.getPastHistory());
               }
                // All five layouts are emptied first, so opening another case does not stack its
                // rows under the earlier case's rows.
                activity.treatLayout.removeAllViews();
                activity.checkLayout.removeAllViews();
                activity.xcheckLayout.removeAllViews();
                activity.diagnosisLayout.removeAllViews();
                activity.treatmentPlanLayout.removeAllViews();
                // Checks fill checkLayout, auxiliary checks fill xcheckLayout, diagnoses fill
                // diagnosisLayout, treatment plans fill treatmentPlanLayout, and treatments fill
                // treatLayout.
                ArrayList<CaseItem> annoList = bundle.getChecks();
                if(annoList!=null&&annoList.size()>0){
                    // Each loop adds one row per item, full width with wrapped height and zero
                    // margins; a null or empty list adds no rows.
                    for(int i=0; i<annoList.size(); i++){
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        // buildCaseDetailView turns one CaseItem into a row view.
                        LinearLayout line = activity.buildCaseDetailView(annoList.get(i));
                        params2.setMargins(0, 0, 0, 0);
                        line.setLayoutParams(params2);
                        activity.checkLayout.addView(line);
                    }
                }
                ArrayList<CaseItem> annoList2 = bundle.getAuxiliaryChecks();
                if(annoList2!=null&&annoList2.size()>0){
                    for(int i=0; i<annoList2.size(); i++){
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        LinearLayout line = activity.buildCaseDetailView(annoList2.get(i));
                        params2.setMargins(0, 0, 0, 0);
                        line.setLayoutParams(params2);
                        activity.xcheckLayout.addView(line);
                    }
                }
                ArrayList<CaseItem> annoList3 = bundle.getDiagnoses();
                if(annoList3!=null&&annoList3.size()>0){
                    for(int i=0; i<annoList3.size(); i++){
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        LinearLayout line = activity.buildCaseDetailView(annoList3.get(i));
                        params2.setMargins(0, 0, 0, 0);
                        line.setLayoutParams(params2);
                        activity.diagnosisLayout.addView(line);
                    }
                }
                ArrayList<CaseItem> annoList4 = bundle.getTreatmentPlans();
                if(annoList4!=null&&annoList4.size()>0){
                    for(int i=0; i<annoList4.size(); i++){
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        LinearLayout line = activity.buildCaseDetailView(annoList4.get(i));
                        params2.setMargins(0, 0, 0, 0);
                        line.setLayoutParams(params2);
                        activity.treatmentPlanLayout.addView(line);
                    }
                }
                ArrayList<CaseItem> annoList5 = bundle.getTreatments();
                if(annoList5!=null&&annoList5.size()>0){
                    for(int i=0; i<annoList5.size(); i++){
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        LinearLayout line = activity.buildCaseDetailView(annoList5.get(i));
                        params2.setMargins(0, 0, 0, 0);
                        line.setLayoutParams(params2);
                        activity.treatLayout.addView(line);
                    }
                }

            } else {
            	String error = (String)response3.payload;
            	if (response3.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 2:
            // Message 2 is the first cost page.
            ApiResponse response4 = (ApiResponse) msg.obj;
            if (response4.loaded) {
                CostPage group4 = (CostPage) response4.payload;
                // Replaces the cost rows and shows the total price from the same page.
                activity.consumeItems = group4.getItems();
                activity.consumeAdapter.setItems(activity.consumeItems);
                // The adapter receives the list before notifyDataSetChanged redraws it.
                activity.consumeAdapter.notifyDataSetChanged();
                activity.consumeAll.setText(group4.getTotalPrice());
                activity.pageCount = group4.getRange().getTotalPages();
                activity.currentPage = group4.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {
            	String error = (String)response4.payload;
            	if (response4.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 22:
            // Message 22 appends a further cost page.
            ApiResponse response5 = (ApiResponse) msg.obj;
            if (response5.loaded) {
                CostPage group5 = (CostPage) response5.payload;
                // After this line, consumeItems holds only this page, while the adapter keeps the
                // rows from every page appended so far.
                activity.consumeItems = group5.getItems();
                // The emptiness test looks at the new page alone, so an empty page adds nothing
                // and shows the no-more-content toast.
                if(activity.consumeItems.size()>0){
                    activity.consumeAdapter.addItems(activity.consumeItems);
                    activity.consumeAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity.context, "没有更多内容！", Toast.LENGTH_LONG).show();
                }

                // The total is refreshed from each page, even an empty one.
                activity.consumeAll.setText(group5.getTotalPrice());
                activity.pageCount = group5.getRange().getTotalPages();
                activity.currentPage = group5.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {
            	String error = (String)response5.payload;
            	if (response5.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 3:
            // Message 3 replaces the picture adapter's items.
            ApiResponse response6 = (ApiResponse) msg.obj;
            if (response6.loaded) {
                // Pictures come as a plain list with no paging, so the page fields stay untouched.
                ArrayList pics = (ArrayList) response6.payload;
                activity.picAdapter.setItems(pics);
                activity.picAdapter.notifyDataSetChanged();
            } else {
            	String error = (String)response6.payload;
            	if (response6.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                    if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 100:
            // Message 100 carries plain text for doctorNum rather than a list.
            ApiResponse response7 = (ApiResponse) msg.obj;
            if (response7.loaded) {
                String str = (String) response7.payload;
                // The literal text "null" leaves doctorNum unchanged.
                if(!str.equals("null")){
                    activity.doctorNum.setText(str);
                }
            } else {
            	String error = (String)response7.payload;
            	if (response7.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        case 1:
            ApiResponse response8 = (ApiResponse) msg.obj;
            // A successful reply to message 1 changes nothing here; only failures are reported.
            if (!response8.loaded) {
            	String error = (String) response8.payload;
            	if (response8.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                    if (error!=null) Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
    			}
            }
            break;
        }

        // Runs after every message, matched or not, and after failures as well as successes.
        activity.stopRefresh();
    }

}
