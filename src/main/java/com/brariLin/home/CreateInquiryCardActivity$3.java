/*
 * Responds to a province pick by storing the chosen name in the activity through _access$202 and
 * then repopulating the city spinner, reached through _access$300. The chosen name is compared in
 * turn against a chain of province names; the first match builds an ArrayAdapter from that
 * province's string-array resource with a dropdown layout, and a name that matches nothing leaves
 * the adapter built from R.array.city_default. The resulting adapter is set on the city spinner at
 * the end, replacing whatever list it showed before.
 */
package com.brariLin.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brariLin.BBTing.R;

/**
 * onItemSelected casts its parent to Spinner, so attaching this listener to any other kind of
 * AdapterView throws ClassCastException.
 */
class CreateInquiryCardActivity$3 implements AdapterView.OnItemSelectedListener {
    
	/**
	 * The owning activity, whose province value and city spinner this listener updates through the
	 * _access methods.
	 */
	final CreateInquiryCardActivity activity;
	
	CreateInquiryCardActivity$3(CreateInquiryCardActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * The order matters: the province is stored first, the branch chain then picks an array, and
	 * the adapter swap comes last.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		// An item was selected. You can retrieve the selected item using
		// parent.getItemAtPosition(pos)
		Spinner spinner = (Spinner) parent;
		// The cast requires every item in the province spinner to be a String; another item type
		// throws ClassCastException here.
		String s = (String) spinner.getItemAtPosition(pos);
		// Every pick is stored, including any placeholder entry, since nothing here filters the
		// value before it reaches the activity.
		CreateInquiryCardActivity._access$202(activity, s);
		// Fallback list: this adapter stays in place when s matches no branch below, and it gets
		// no separate dropdown layout, so its dropdown rows reuse simple_spinner_item.
		ArrayAdapter<CharSequence> adapter =ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.city_default, android.R.layout.simple_spinner_item);
		// Matching uses String.equals, so it is exact: a province name spelled differently in the
		// spinner's data, or with extra whitespace, falls through every branch to city_default.
		if (s.equals("北京市")) {
			 // Adapters are built with the static CreateInquiryCardActivity.instance as context
			 // rather than the activity field, so instance must be set before any selection
			 // arrives.
			 adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.bj, android.R.layout.simple_spinner_item);
				// Each matched branch sets the dropdown row layout so the open list uses
				// simple_spinner_dropdown_item while the closed spinner keeps simple_spinner_item.
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else if	(s.equals("天津市")) {
			 adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.tianjing, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else if(s.equals("河北省")) {
			 adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.hebei, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} else if(s.equals("山西省")) {
			// 山西省 loads shan1xi while 陕西省 further down loads shan3xi; the two names differ by one
			// character, so check both branches when editing either.
			adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.shan1xi, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}		 else if(s.equals("内蒙古")) {
			adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.neimeng, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} 	
		 else if(s.equals("辽宁省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.liaoning, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("吉林省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.jilin, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("黑龙江省")) {
				// The resource name heilongjjiang is used as it stands; renaming the array in
				// resources means renaming this reference too.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.heilongjjiang, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("上海市")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.shanghai, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("江苏省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.jiangsu, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("浙江省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.zhejiang, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("安徽省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.anhui, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("福建省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.fujian, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("江西省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.jiangxi, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("山东省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.shandong, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("河南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.henan, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("湖北省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.hubei, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("湖南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.hunan, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("广东省")) {
				// Worked case: selecting 广东省 fails the eighteen earlier equals checks, matches
				// here, and the city spinner receives the entries of R.array.guangdong.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.guangdong, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("广西自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.guangxi, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("海南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.hainan, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("重庆市")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.chongqing, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("四川省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.sichuan, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("贵州省")) {
				// 贵州省 maps to guzhou and 云南省 below to yunan; the mapping is by these exact
				// resource names, not by any rule on the province name.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.guzhou, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("云南省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.yunan, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("西藏自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.xizang, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("陕西省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.shan3xi, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("甘肃省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.gansu, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("青海省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.qinghai, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("宁夏回族自治区")) {
				// The autonomous-region entries match only their full names, such as 宁夏回族自治区; a
				// short form like 宁夏 would fall through to city_default.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.ningxia, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("新疆维吾尔自治区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.xinjiang, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			} 
		 else if(s.equals("澳门特别行政区")) {
				// 澳门特别行政区, 台湾省 and 香港特别行政区 each have their own arrays, so they get city lists
				// rather than the default.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.aomen, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("台湾省")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.taiwan, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("香港特别行政区")) {
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.xianggang, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 else if(s.equals("其他")) {
				// 其他 gets its own array qita, distinct from the city_default fallback used when
				// nothing matches.
				adapter = ArrayAdapter.createFromResource(CreateInquiryCardActivity.instance,R.array.qita, android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		 
		 
		// Runs after the chain for every selection, so the city spinner always gets a fresh
		// adapter, with city_default when no branch matched.
		CreateInquiryCardActivity._access$300(activity).setAdapter(adapter);
		
		 
	}

	/**
	 * An empty selection changes nothing: the stored province and the current city adapter stay as
	 * they were.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
		// Another interface callback
	}
}
