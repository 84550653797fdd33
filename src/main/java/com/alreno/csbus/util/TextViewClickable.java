/*
 * Turns a comma-separated list of station or line names into one slash-separated SpannableString,
 * with each name made clickable. Clicking a station opens ZhanDetailsActivity with that name.
 * Clicking a line looks up its id and opens LineDetailsActivity. Both methods compute span offsets
 * the same way.
 */
package com.alreno.csbus.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.alreno.csbus.activity.LineDetailsActivity;
import com.alreno.csbus.activity.ZhanDetailsActivity;
import com.alreno.csbus.db.impl.SelectLineDaoImpl;

public class TextViewClickable {
	public static SpannableString getZhanAction(String zhans,final Context context){
		// A null input throws NullPointerException. An empty string gives one empty name, so the
		// text is empty and a single zero-length span is set.
		final String[] zhan=zhans.split(",");
		//输出在textview上的内容
		String value="";
	    // Joins the names with "/", so "A,BC,D" becomes "A/BC/D".
	    for (int i = 0; i < zhan.length; i++) {
			value=value+zhan[i];
			if(i+1!=zhan.length){
				value=value+"/";
			}
		}
	    SpannableString zhan1 = new SpannableString(value);
	    // Colours the whole text black before the click spans are added on top.
	    zhan1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    //站名之间分隔符的长度
	    int jg=1;
	    //每一站的起始点
	    int flag=0;
	    for (int j = 0; j < zhan.length; j++) {
	    	// A final copy lets the anonymous span capture the name of this iteration.
	    	final String temp=zhan[j];
	    	 // For "A,BC,D" the spans cover [0,1), [2,4) and [5,6), while flag steps through 0, 2,
	    	 // 5 and 7. The TextView needs a LinkMovementMethod for these spans to receive clicks.
	    	 zhan1.setSpan(new ClickableSpan() {  
	    		    @Override  
	    		    public void onClick(View widget) {  
	    		    	Intent intent = new Intent(context,ZhanDetailsActivity.class);
	    				intent.putExtra("zhanStr", temp);
	    				context.startActivity(intent);
	    		    } 
	    		}, flag, zhan[j].length()+flag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    
	    	    flag=flag+zhan[j].length()+jg;
	    	    Log.i("flag", ""+flag);
		}
		return zhan1;
	}
	
	public static SpannableString getLuAction(String lus,final Context context){
		// Splitting on commas drops trailing empty parts, while empty parts in the middle stay and
		// give consecutive slashes.
		final String[] lu=lus.split(",");
		String value="";
	    for (int i = 0; i < lu.length; i++) {
			value=value+lu[i];
			if(i+1!=lu.length){
				value=value+"/";
			}
		}
	    SpannableString slu = new SpannableString(value);
	    slu.setSpan(new ForegroundColorSpan(Color.BLACK), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    //线路名之间分隔符的长度
	    int jg=1;
	    //每一条线路的起始点
	    int flag=0;
	    for (int j = 0; j < lu.length; j++) {
	    	final String temp=lu[j];
	    	slu.setSpan(new ClickableSpan() {  
	    		    @Override  
	    		    public void onClick(View widget) {  
	    		    	// The id is looked up at click time with a new DAO on each click, so a tap
	    		    	// always reflects the current database.
	    		    	SelectLineDaoImpl sldl = new SelectLineDaoImpl(context);
	    		    	int i = sldl.selectLineId(temp);
	    		    	Intent intent = new Intent(context,LineDetailsActivity.class);
	    		    	// LineDetailsActivity receives both the looked-up id and the line name.
	    		    	intent.putExtra("id", i);
	    		    	intent.putExtra("linelu", temp);
	    		    	context.startActivity(intent);  
	    		    } 
					

					
	    		}, flag, lu[j].length()+flag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    
	    	    // Skips the name plus one separator character to reach the start of the next name.
	    	    flag=flag+lu[j].length()+jg;
	    	    Log.i("flag", ""+flag);
		}
		return slu;
		
	}
}
