/*
 * Builds three settings pages once and serves them to a ViewPager: a main page with display-model
 * rows, language and units rows and a version label, a temperature-units page and a language page.
 * Every checkbox and model or language row sends its click to onClick. onClick maps the view to a
 * model, language or unit value, writes it into the static AppConfig fields and saves it to
 * Preferences. A model change is also passed to the CameraFragment. The constructor reads
 * AppConfig to set the first check states, so AppConfig must hold its values before the adapter is
 * built.
 */
package com.melviza.weathercamera.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melviza.weathercamera.CameraFragment;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.util.AppInfo;
import com.melviza.weathercamera.util.Preferences;
import com.melviza.weathercamera.base.AppConfig;

import java.util.ArrayList;

public class SetPagerAdapter extends PagerAdapter implements View.OnClickListener
{
	private LayoutInflater inflater;
	// Settings pages: main page, temperature units, language
	private ArrayList pages = new ArrayList();
	private CheckBox complexCheckBox, briefCheckBox, zhCheckBox,
			twCheckBox, enCheckBox,tempUnitCheckBox;
	private RelativeLayout complexLayout, briefLayout, zhLayout,
			twLayout, enLayout,languageLayout,unitsLayout;
	CameraFragment cameraFragment;
	public SetPagerAdapter(LayoutInflater inflater,CameraFragment cameraFragment)
	{

		this.inflater = inflater;
		// Pages are inflated without a parent, so the same View objects can be attached and
		// detached again and again for the adapter's lifetime.
		View page1 = this.inflater.inflate(R.layout.set_page_1, null);
		complexCheckBox = page1.findViewById(R.id.chk_complex);
		complexCheckBox.setOnClickListener(this);
		briefCheckBox = page1.findViewById(R.id.chk_brief);
		briefCheckBox.setOnClickListener(this);
		complexLayout = page1.findViewById(R.id.complex_layout);
		complexLayout.setOnClickListener(this);
		briefLayout = page1.findViewById(R.id.brief_layout);
		
		briefLayout.setOnClickListener(this);
		languageLayout = page1.findViewById(R.id.language_layout);
		languageLayout.setOnClickListener(new LanguageLayoutClickListener(this));
		unitsLayout = page1.findViewById(R.id.units_layout);
		unitsLayout.setOnClickListener(new UnitsLayoutClickListener(this));
		TextView tView=page1.findViewById(R.id.version_txt);
		tView.setText("Ver "+AppInfo.getPackageInfo().versionName);
		pages.add(page1);
		
		View page2 = this.inflater.inflate(R.layout.units_layout, null);
		tempUnitCheckBox = page2.findViewById(R.id.chk_temp_unit);
		tempUnitCheckBox.setOnClickListener(this);
		pages.add(page2);
		
		View page3 = this.inflater.inflate(R.layout.language_layout, null);
		zhCheckBox = page3.findViewById(R.id.chk_zh);
		zhCheckBox.setOnClickListener(this);
		twCheckBox = page3.findViewById(R.id.chk_tw);
		twCheckBox.setOnClickListener(this);
		enCheckBox = page3.findViewById(R.id.chk_en);
		enCheckBox.setOnClickListener(this);
		zhLayout = page3.findViewById(R.id.zh_layout);
		zhLayout.setOnClickListener(this);
		twLayout =  page3.findViewById(R.id.tw_layout);
		twLayout.setOnClickListener(this);
		enLayout =  page3.findViewById(R.id.en_layout);
		enLayout.setOnClickListener(this);
		pages.add(page3);

		
		// Units 0 checks the unit box; model 0 checks complex, otherwise brief. selectLanguage
		// also writes the language back to Preferences while the adapter is being built.
		try
		{
			
			if(AppConfig.curTempUnits==0)
			{
				tempUnitCheckBox.setChecked(true);
			}
			else
			{
				tempUnitCheckBox.setChecked(false);
			}
			
			if (AppConfig.curModel == 0)
			{
				complexCheckBox.setChecked(true);
				briefCheckBox.setChecked(false);
			}
			else
			{
				complexCheckBox.setChecked(false);
				briefCheckBox.setChecked(true);
			}
			selectLanguage(AppConfig.curLanguage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Assigned last, which works because the constructor never calls selectModel, the only
		// user of this field.
		this.cameraFragment=cameraFragment;
	}

	/**
	 * Keeps the three language boxes mutually exclusive. A value outside 0 to 2 changes no box but
	 * is still saved unchanged to Preferences.
	 */
	private void selectLanguage(int language)
	{
		switch (language)
		{
		case 0:
			zhCheckBox.setChecked(true);
			twCheckBox.setChecked(false);
			enCheckBox.setChecked(false);
			AppConfig.curLanguage = 0;
			break;
		case 1:
			zhCheckBox.setChecked(false);
			twCheckBox.setChecked(true);
			enCheckBox.setChecked(false);
			AppConfig.curLanguage = 1;
			break;
		case 2:
			zhCheckBox.setChecked(false);
			twCheckBox.setChecked(false);
			enCheckBox.setChecked(true);
			AppConfig.curLanguage = 2;
			break;
		}
		Preferences.putInt("curlanguage", AppConfig.curLanguage);
	}

	/**
	 * Model 0 is complex and 1 is brief, and both call cameraFragment, so it must be non-null. Any
	 * other value only saves the current model again.
	 */
	private void selectModel(int model)
	{
		switch (model)
		{
		case 0:
			complexCheckBox.setChecked(true);
			briefCheckBox.setChecked(false);
			AppConfig.curModel = 0;
			this.cameraFragment.setCameraModel(0);
			break;
		case 1:
			briefCheckBox.setChecked(true);
			complexCheckBox.setChecked(false);
			AppConfig.curModel = 1;
			this.cameraFragment.setCameraModel(1);
			break;
		}
		Preferences.putInt("curmodel", AppConfig.curModel);
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		
		try
		{
			container.removeView((View) pages.get(position));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	public int getCount()
	{
		return pages.size();
	}
	
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes notifyDataSetChanged rebuild every page, and because instantiateItem
		// reuses the stored views their check states survive.
		return POSITION_NONE;
	}
	
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView((View) pages.get(position));
		return pages.get(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself, so an identity check matches it.
		return view == object;
	}

	@Override
	public void onClick(View v)
	{
		// A checkbox toggles itself before onClick runs, but selectModel and selectLanguage set
		// every box explicitly. Clicking an option that is already checked therefore leaves it
		// checked, like a radio group.
		if (v == complexCheckBox || v == complexLayout)
		{
			selectModel(0);
		}
		else if (v == briefCheckBox || v == briefLayout)
		{
			selectModel(1);
		}
		else if (v == zhCheckBox || v == zhLayout)
		{
			selectLanguage(0);
		}
		else if (v == twCheckBox || v == twLayout)
		{
			selectLanguage(1);
		}
		else if (v == enCheckBox || v == enLayout)
		{
			selectLanguage(2);
		}
		else if (v == tempUnitCheckBox)
		{
			// The box has already toggled, so isChecked is the new choice: checked stores units 0,
			// unchecked stores 1.
			if(tempUnitCheckBox.isChecked())
			{
				AppConfig.curTempUnits = 0;
			}
			else
			{
				AppConfig.curTempUnits = 1;
			}
			Preferences.putInt("curtempunits", AppConfig.curTempUnits);
		}
	}
}
