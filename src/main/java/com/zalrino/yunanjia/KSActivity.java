/*
 * Keeps one process-wide list of open activities so that exist() can finish every listed screen
 * and then stop the application's location tracking through KSApplication. Screens join the list
 * through setCurrentActivty or addActivity and leave it through removeActivity, and a contains
 * check skips duplicates.
 */
package com.zalrino.yunanjia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class KSActivity {
	private ArrayList<Activity> listAcitivty = new ArrayList<Activity>();
	private Activity currentActivty;
	private Activity mainActivity;
	public static KSActivity ksActivity;
	
	private KSActivity(){}
	
	public static KSActivity getInstance(){
		if(ksActivity == null)
			ksActivity = new KSActivity();
		return ksActivity;
	}

	public List<Activity> getListAcitivty() {
		return listAcitivty;
	}

	public void setListAcitivty(ArrayList<Activity> listAcitivty) {
		this.listAcitivty = listAcitivty;
	}

	public Activity getCurrentActivty() {
		return currentActivty;
	}

	/**
	 * Adds the screen to the list as well as marking it current, so a screen that only calls this
	 * is still finished by exist().
	 */
	public void setCurrentActivty(Activity currentActivty) {
		if(!listAcitivty.contains(currentActivty))
			listAcitivty.add(currentActivty);
		this.currentActivty = currentActivty;
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void removeActivity(Activity activity){
		if(listAcitivty.contains(activity))
			listAcitivty.remove(activity);
	}
	public void addActivity(Activity activity){
		if(!listAcitivty.contains(activity))
			listAcitivty.add(activity);
	}
	
	/**
	 * Each finish() only schedules destruction, so the loop runs over a list that does not change;
	 * the later onDestroy calls to removeActivity find nothing left to remove after the clear.
	 */
	public void exist(){
		for (Activity activity : listAcitivty) {
			activity.finish();
		}
		listAcitivty.clear();
		KSApplication.getInstance().Exist();
	}
}
