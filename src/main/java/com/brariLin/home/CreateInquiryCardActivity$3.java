package com.brariLin.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brariLin.BBTing.R;

/**
 * Province spinner listener. It stores the picked province and replaces the city spinner's adapter
 * with the list for that province.
 */
class CreateInquiryCardActivity$3 implements AdapterView.OnItemSelectedListener {
    
	final CreateInquiryCardActivity activity;
	
	CreateInquiryCardActivity$3(CreateInquiryCardActivity activity) {
		this.activity = activity;
	}
	
	
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		// An item was selected. You can retrieve the selected item using
		// parent.getItemAtPosition(pos)
		Spinner spinner = (Spinner) parent;
		// The cast assumes the spinner holds only String items; any other item type throws
		// ClassCastException.
		String s = (String) spinner.getItemAtPosition(pos);
		// Stores the province text that the confirm button compares against "省份选择".
		CreateInquiryCardActivity._access$202(activity, s);
		// This is the fallback for any name with no branch below, including a placeholder entry.
		// This path sets no separate drop-down layout, so drop-down rows reuse
		// simple_spinner_item.
		ArrayAdapter<CharSequence> adapter =ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.cancel, android.R.layout.simple_spinner_item);
		// Names are compared exactly, so an entry that differs by a single character falls through
		// to the fallback list.
		if (s.equals("北京市")) {
			 // Each branch pairs one province name with one resource id, so adding a province
			 // needs a new branch here.
			 adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.pull_to_refresh_release_label, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else if	(s.equals("天津市")) {
			 adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.sharing, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else if(s.equals("河北省")) {
			 adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.flickr, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else if(s.equals("山西省")) {
			adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.kakaotalk, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}		 else if(s.equals("内蒙古")) {
			adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instapaper_login, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} 	
		 else if(s.equals("辽宁省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instapaper_email, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("吉林省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instapaper, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("黑龙江省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.foursquare, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("上海市")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.line_client_inavailable, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("江苏省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instagram_client_inavailable, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("浙江省")) {
				// This branch, and the ones for 云南省 and 西藏自治区, read from cn.smssdk.R instead of
				// the app's own R.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,cn.smssdk.R.string.smssdk_cancel, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("安徽省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.pull_to_refresh_pull_label, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("福建省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.dropbox, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("江西省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instapager_email_or_password_incorrect, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("山东省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.line, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("河南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.google_plus_client_inavailable, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("湖北省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.googleplus, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("湖南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instagram, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("广东省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.evernote, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("广西自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.facebook, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("海南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.finish, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("重庆市")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.bluetooth, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("四川省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.linkedin, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("贵州省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.facebookmessenger, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("云南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,cn.smssdk.R.string.smssdk_back, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("西藏自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,cn.smssdk.R.string.smssdk_add_contact, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("陕西省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.kakaotalk_client_inavailable, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("甘肃省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.email, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("青海省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.kakaostory, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("宁夏回族自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.instapaper_logining, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("新疆维吾尔自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.sinaweibo, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("澳门特别行政区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.pull_to_refresh_refreshing_label, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("台湾省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.share_to_qzone_default, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("香港特别行政区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.shortmessage, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("其他")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.string.kakaostory_client_inavailable, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 
		 
		// Replacing the adapter drops the previous city list. The stored city stays as it was
		// until the city spinner reports a new selection.
		CreateInquiryCardActivity._access$300(activity).setAdapter(adapter);
		
		 
	}

	/**
	 * When nothing is selected, the stored province stays unchanged.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
		// Another interface callback
	}
}
