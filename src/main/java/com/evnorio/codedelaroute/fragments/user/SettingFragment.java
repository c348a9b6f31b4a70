/*
 * Settings screen where the user turns a daily reminder alarm on or off, chooses whether finished
 * exercise sheets are kept, and opens the privacy policy in a browser. onCreate reads any existing
 * alarm time from AlarmReceiver before the view exists. onViewCreated uses that cached state to
 * pre-check the alarm switch and show its hour. The alarm switch is driven by the three-valued
 * alarmeActive field, which its check-change listener both reads and updates, so switch changes
 * the code makes itself don't reopen the time picker. The sheet switch writes the inverse of its
 * checked state to ProjectShared and saves at once.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.app.AlarmManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.databinding.FragmentSettingBinding;
import com.evnorio.codedelaroute.dialog.TimePickerDialogCustom;
import com.evnorio.codedelaroute.fragments.core.BaseFragment;
import com.evnorio.codedelaroute.utils.AlarmReceiver;
import com.evnorio.codedelaroute.utils.IOUtils;
import com.evnorio.codedelaroute.utils.ManagementDate;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Date;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Alarm time in milliseconds as returned by AlarmReceiver; 0 means no alarm, otherwise it is
     * shown as an hour when the view is built.
     */
    private long timeAlarm;

    FragmentSettingBinding binding;

    /**
     * Alarm state read by the switch listener: 0 means no alarm, 1 means an alarm is set, and 2
     * means the picker was just cancelled and the switch is being reset to unchecked.
     */
    byte alarmeActive;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //controllo se è attivo un allarme
        timeAlarm = AlarmReceiver.getInstance().getAlarm(getActivity(), AlarmReceiver.idAlarm);

        // Any non-zero time counts as an active alarm; otherwise the field keeps its default of 0.
        if (timeAlarm != 0) {
            this.alarmeActive = 1;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflater from attaching the root to container, because the
        // fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting,
                container, false);
        // onClick only acts on the privacy label's id; clicks on the other registered views match
        // no case there.
        binding.rememberMeButton.setOnClickListener(this);
        binding.savingSheet.setOnClickListener(this);
        binding.lblPrivacyPolicy.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //controllo lo stato dell'alarme
        if (this.alarmeActive == 1) {
            // This runs before the listener is attached below, so pre-checking the switch does not
            // start the alarm logic.
            binding.alarm.setChecked(true);
            //setto l'orario dell'alarme nella textView
            binding.alarm.setText(ManagementDate.getIstance().hourFormat.format(timeAlarm));
        }

        // The stored flag means "remove", so the switch shows its negation: removeSheetExercise
        // false shows the switch checked.
        binding.savingSheetExcertitations.setChecked(!ProjectShared.getInstance().removeSheetExercise);

        binding.savingSheetExcertitations.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saved at once, so unchecking sets removeSheetExercise to true and persists it on the
            // spot.
            ProjectShared.getInstance().removeSheetExercise = !isChecked;
            ProjectShared.getInstance().save();
        });

        binding.alarm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //controllo che stato ha l'allarme
            switch (alarmeActive) {

                // No alarm yet, so the user switched it on: open the picker in alarm mode and wait
                // for the Date it emits.
                case 0:

                    final TimePickerDialogCustom custom = new TimePickerDialogCustom();
                    custom.activeAlarm(true);
                    custom.setResponder(new Observer<Date>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            // Handing the subscription to the base fragment lets it be disposed
                            // together with the fragment.
                            addDisposable(disposable);
                        }

                        @Override
                        public void onNext(@NonNull Date selectedDate) {
                            //se date == null l'alarme  non e' stato attivato
                            if (selectedDate != null) {
                                // A chosen time marks the alarm active, shows the hour, and
                                // schedules a repeating alarm every INTERVAL_DAY starting from the
                                // picked time.
                                alarmeActive = 1;
                                binding.alarm.setText(ManagementDate.getIstance().hourFormat.format(selectedDate));
                                //attiviamo l'alarme
                                AlarmReceiver.getInstance().alarmInsert(getActivity(), selectedDate.getTime(), true, AlarmManager.INTERVAL_DAY);
                            } else {
                                // A null date means the picker was cancelled. The state becomes 2
                                // before setChecked(false), so the listener call that follows
                                // lands in case 2 and only resets to 0 instead of opening the
                                // picker again.
                                alarmeActive = 2;
                                binding.alarm.setChecked(false);
                                custom.dismiss();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                    custom.show(getFragmentManager(), "");

                    break;
                // The switch was active and the user turned it off: delete the alarm under
                // idAlarm, reset the state and show the not-active text.
                case 1:
                    //eliminare l'alarme
                    AlarmReceiver.getInstance().alarmDelete(getActivity(), AlarmReceiver.idAlarm);
                    alarmeActive = 0;
                    binding.alarm.setText(IOUtils.fromHtml(getString(R.string.alarme_not_active)));
                    binding.alarm.setChecked(false);
                    break;

                // Reached only through the setChecked(false) after a cancelled picker; returning
                // to 0 means the next real tap opens the picker.
                case 2:
                    alarmeActive = 0;
                    break;

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblPrivacyPolicy:
                // Opens the policy page in whichever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/it/privacy_codedelaroute_en/")));
                break;
        }
    }
}
