/*
 * Stores the app's settings in one private SharedPreferences file, with a getter and setter per
 * key. Each setter commits synchronously, so the value is on disk when it returns. Each getter
 * falls back to a default when the key is absent: true for the boolean flags, 0 for the counters
 * and an empty string for the ignore list. Components share this state only through the file and
 * these key names.
 */
package com.calderel.qrbarcodescanner;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
	/**
	 * Every accessor opens this name with MODE_PRIVATE, so renaming it makes values already stored
	 * unreachable.
	 */
	public static final String  Preference_File_Name = "basic_preference";
	public static final String	Field_Switch_State = "Switch_State";
	public static final String	Field_Prompt_Recording = "Prompt_Recording";
	public static final String	Field_Ignore_List = "Ignore_List";	
	public static final String	Field_Enter_Count = "Enter_Count";	
	public static final String	Field_Prompt_Rate = "Prompt_Rate";	
	public static final String	Field_Prompt_Tip = "Prompt_Tip";	
	public static final String	Field_Prompt_Rate_Chance_Count = "Prompt_Rate_Chance_Count";
	
	public static void setSwitchState(Context context, boolean state) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		// commit() blocks until the write finishes, so calling any setter on the main thread
		// performs disk I/O there.
		sp.edit().putBoolean(Field_Switch_State, state).commit();
	}
	
	public static boolean getSwitchState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		// Defaults to true, so the switch reads as on before anything has been stored.
		return sp.getBoolean(Field_Switch_State, true);
	}
	
	public static void setPromptRecording(Context context, boolean isPromptRecording) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		sp.edit().putBoolean(Field_Prompt_Recording, isPromptRecording).commit();
	}
	
	public static boolean getPromptRecording(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return sp.getBoolean(Field_Prompt_Recording, true);
	}
	
	/**
	 * Kept as one opaque string in whatever format callers write; an unset value reads back as "".
	 */
	public static void setIgnoreList(Context context, String ignoreList) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		sp.edit().putString(Field_Ignore_List, ignoreList).commit();
	}
	
	public static String getIgnoreList(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return sp.getString(Field_Ignore_List, "");
	}
	
	public static void setEnterCount(Context context, int count) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		sp.edit().putInt(Field_Enter_Count, count).commit();
	}
	
	public static int getEnterCount(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		// Counters start at 0 when never written; callers must read, change and write back
		// themselves, since no increment is provided.
		return sp.getInt(Field_Enter_Count, 0);
	}
	
	public static void setPromptRate(Context context, boolean isPromptRate) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		sp.edit().putBoolean(Field_Prompt_Rate, isPromptRate).commit();
	}
	
	public static boolean getPromptRate(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return sp.getBoolean(Field_Prompt_Rate, true);
	}
	
	public static void setPromptTip(Context context, boolean isPromptTip) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		sp.edit().putBoolean(Field_Prompt_Tip, isPromptTip).commit();
	}
	
	public static boolean getPromptTip(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return sp.getBoolean(Field_Prompt_Tip, true);
	}
	
	public static void setPromptRateChanceCount(Context context, int count) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		sp.edit().putInt(Field_Prompt_Rate_Chance_Count, count).commit();
	}
	
	public static int getPromptRateChanceCount(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Preference_File_Name, Context.MODE_PRIVATE);
		return sp.getInt(Field_Prompt_Rate_Chance_Count, 0);
	}
}
