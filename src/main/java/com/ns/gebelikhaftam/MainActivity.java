/*
 * Main dashboard: turns the date in the date field into elapsed weeks and days, days left, and an
 * expected birth date. It also keeps that date, a zodiac id and a device registration in step.
 * onCreate restores the stored date into the field, and the text watcher then calls updateDueDate,
 * which fills the views, stores the date if it changed, runs updateZodiac on the birth date and
 * calls bindToBackgroundService. Binding is asynchronous: onServiceConnected sets serviceBound and
 * calls bindToBackgroundService again, which then reaches registerDevice. onStop unbinds, and
 * onDestroy ends a binding that connected after onStop.
 */
package com.ns.gebelikhaftam;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ns.gebelikhaftam.helper.DateUtil;
import com.ns.gebelikhaftam.helper.PreferenceHelper;
import com.ns.gebelikhaftam.models.BurcDataItem;
import com.ns.gebelikhaftam.models.GebelikCore;
import com.ns.gebelikhaftam.service.BackgroundService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseLayoutActivity {

    TextView dueDateText;
    TextView weekText;
    TextView dayText;
    TextView daysLeftText;
    TextView dueDateDisplay;
    TextView dueDateDayText;

    /**
     * Filled only in onServiceConnected; registerDevice is called on it only after serviceBound is
     * true.
     */
    BackgroundService backgroundService;
    boolean serviceBound = false;
    
    public void Detail_Click(View p_vieView) {
    	startActivity(new Intent(this, WeekDetailActivity.class));
    	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    
    /* (non-Javadoc)
     * @see com.ns.gebelikhaftam.BaseLayoutActivity#getLayoutId()
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public void updateDueDate(Date p_adteDueDate){
    	
        // The entered date counts as the starting point, so the days from it to today are the
        // elapsed time. With 45 days the week is 6 and the day 3.
        long l_lngToDay = DateUtil.daysBetween(p_adteDueDate, new Date());
        // The cast applies before the division. A date 10 days ahead gives -10, so week -1 and day
        // -3; both views then show "0", but the shared GebelikCore.Week keeps -1.
        GebelikCore.Week = (int) l_lngToDay / 7;
        int l_intDay = (int) l_lngToDay % 7;
        
        String l_strWeek = GebelikCore.Week < 0 ? "0" : String.valueOf( GebelikCore.Week );
        String l_strDay = l_intDay < 0 ? "0" : String.valueOf(l_intDay);
        
        weekText.setText(l_strWeek);
        dayText.setText(l_strDay);
    	
        // The expected birth date is 281 days after the entered date.
        Date l_adteBirthDate = DateUtil.addDays(p_adteDueDate, 281);
        // Days from today to that birth date; once it has passed, the view shows "0".
        long l_lngDaysLeft = DateUtil.daysBetween(new Date(), l_adteBirthDate);
        String l_strDay2 = DateUtil.dayOfWeekName(l_adteBirthDate);
        
        int l_intDaysLeft = (int)l_lngDaysLeft;
        daysLeftText.setText(l_intDaysLeft < 0 ? "0" : String.valueOf( l_intDaysLeft ));
        dueDateDisplay.setText( DateUtil.formatLongDate(l_adteBirthDate) );
        dueDateDayText.setText( l_strDay2 );
        
        Log.w("duetime", String.valueOf( p_adteDueDate.getTime() ) );
        // 0 comes back when no date was stored yet, so any real date then counts as a change.
        long l_lngADT = PreferenceHelper.getLong(this, getString(R.string.DueDate_SettingsKey), 0L);
        
        //Kullanıcının son girdiği değeri kaydediyoruz.
        if( p_adteDueDate.getTime() != l_lngADT ){
        	// Only a changed date raises the update flag, which bindToBackgroundService reads to
        	// decide whether to register again.
        	PreferenceHelper.putBoolean(this, getString(R.string.DueDate_Update_SettingsKey), true);
        	PreferenceHelper.putLong(this, getString(R.string.DueDate_SettingsKey), p_adteDueDate.getTime());
        }
        
        //Burc Bilgisi Hesapla
        updateZodiac( l_adteBirthDate );

        // Called on every update, but it only binds or registers when the flag is set or no
        // registration id is stored.
        bindToBackgroundService();
    }
    
    public void updateZodiac( Date p_adteBirthDate ){
    	Calendar l_calDate = Calendar.getInstance();
    	l_calDate.setTimeInMillis(p_adteBirthDate.getTime());
    	
        int l_intDay = l_calDate.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so 1 is added to get months 1 to 12 for comparison with the
        // items.
        int l_intMonth = l_calDate.get(Calendar.MONTH) + 1;
        
        List<BurcDataItem> l_burcData = GebelikCore.GetBurcData(this);
        
        // Stores the Id of the first item whose range holds the birth day and stops; the last
        // branch takes a range that runs over the year's end (12/22 to 1/19).
        for( BurcDataItem itm : l_burcData ){
        	// Catches a birth month equal to the item's end month, rejecting days after EndDay.
        	// For an item running from 3/21 to 4/20, April 10 matches but April 25 is skipped.
        	if( itm.StartMonth < l_intMonth && itm.EndMonth >= l_intMonth ){
        		if( itm.EndDay < l_intDay ) {
        			continue;
        		}
        		
            	PreferenceHelper.putInt(this, getString(R.string.BurcId_SettingsKey), itm.Id);
            	break;
        	}
        	else if( itm.StartMonth <= l_intMonth && itm.EndMonth > l_intMonth ){
        		if( itm.StartDay > l_intDay ) {
        			continue;
        		}
        		
            	PreferenceHelper.putInt(this, getString(R.string.BurcId_SettingsKey), itm.Id);
            	break;
        	}
        	else if( itm.StartMonth > itm.EndMonth && ( ( itm.StartMonth == l_intMonth && itm.StartDay <= l_intDay )
        			|| ( itm.EndMonth == l_intMonth && itm.EndDay >= l_intDay ) ) ){
            	PreferenceHelper.putInt(this, getString(R.string.BurcId_SettingsKey), itm.Id);
            	break;
        	}
        }
    }
    
    /** Defines callbacks for service binding, passed to bindService() */
    private ServiceConnection serviceConnection = new ServiceConnection() {
    	
        @Override
        public void onServiceConnected(ComponentName p_cnmClassName, IBinder p_iBinder) {
            // We've bound to BackgroundService, cast the IBinder and get the BackgroundService instance
            BackgroundService.LocalBinder binder = (BackgroundService.LocalBinder) p_iBinder;
            // The binder is cast to LocalBinder, so this connection works only with a
            // BackgroundService running in the same process.
            backgroundService = binder.getService();
            serviceBound = true;
            
            // Calling again now that serviceBound is true takes the registerDevice branch if
            // registration is still needed.
            bindToBackgroundService();
        }

        @Override
        public void onServiceDisconnected(ComponentName p_cnmClassName) {
            serviceBound = false;

        }
    };
    
    private void bindToBackgroundService(){
        // When the flag was never stored it counts as set, so the first run always registers.
        Boolean l_blnUpdate = PreferenceHelper.getBoolean(this, getString(R.string.DueDate_Update_SettingsKey), true);
        String l_strRegKey = PreferenceHelper.getString(this, getString(R.string.RegistrationId_SettingsKey), "");
    	
        // Nothing happens unless the date changed or no registration id is stored yet.
        if (l_blnUpdate || l_strRegKey.equals("") ) {
            if (!serviceBound) {
                Intent l_itnIntent = new Intent(this, BackgroundService.class);
                // BIND_AUTO_CREATE creates the service if needed; the result arrives later in
                // onServiceConnected.
                bindService(l_itnIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
            	backgroundService.registerDevice(this);
            }
        }    	
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        dueDateText = (TextView) findViewById(R.id.txtDatePicker);

        dueDateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p_stb) {

                // Setting the field's text in onCreate triggers this too, so a restored date fills
                // the views at start-up.
                if( dueDateText.getText() != null ) {
                	Date l_adteDueDate = DateUtil.parseDate( dueDateText.getText().toString() );
                	updateDueDate( l_adteDueDate );
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });

        weekText = (TextView) findViewById(R.id.txtWeek);
        dayText = (TextView) findViewById(R.id.txtDay);
        daysLeftText = (TextView)findViewById(R.id.txtDogumaKalanGun);
        dueDateDisplay = (TextView)findViewById(R.id.txtMuhtemelDogumTarihi);
        dueDateDayText = (TextView)findViewById(R.id.txtMuhtemelDogumTarihiGun);
        
        Long l_lngDueDate = PreferenceHelper.getLong(this, getString(R.string.DueDate_SettingsKey), 0L);
        // 0 means no date was saved; the field then stays empty and no update runs.
        if( l_lngDueDate != 0 ) {
        	dueDateText.setText(DateUtil.formatDate(l_lngDueDate));
        }
        
        // The layout is hidden unless the current language is "tr"; the null check covers layouts
        // that lack this view.
        if( ! GebelikCore.CurrentLanguage.equals("tr") ){
        	LinearLayout bebekMamalari = (LinearLayout)findViewById(R.id.linearBebekMamalari);
        	if( bebekMamalari != null ) {
        		bebekMamalari.setVisibility(View.GONE);
        	}        	
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindFromService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A binding that was still pending at onStop and connected afterwards ends here.
        unbindFromService();
    }

    private void unbindFromService() {
        // Unbind from the service
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

}
