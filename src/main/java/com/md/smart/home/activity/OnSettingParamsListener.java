package com.md.smart.home.activity;

/**
 * Device-setting callbacks. The water-consumption ones carry a device id; the fan and flow ones
 * carry only a parameter string.
 */
public interface OnSettingParamsListener {
    void onSetUpDailyWaterConsumption(String devId,int waterConsumption);


    void onSetUpMonthWaterConsumption(String devId,int waterConsumption);

    void onSetUpSwitchDirection(String fanPara);

    void onSetUpContinuousWaterConsumption(String devId,int waterConsumption);
    void onSetUpDurationContinuousWaterUse(String devId,String time);

    void onSetUpCoefficient(String flowPara);
}
