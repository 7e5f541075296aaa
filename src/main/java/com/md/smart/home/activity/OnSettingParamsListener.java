package com.md.smart.home.activity;

/**
 * Device-setting callbacks. The water-consumption and duration ones carry the save flag first; the
 * valve direction and coefficient ones carry only their value.
 */
public interface OnSettingParamsListener {
    void onSetUpDailyWaterConsumption(String saveFlag,int waterConsumption);


    void onSetUpMonthWaterConsumption(String saveFlag,int waterConsumption);

    void onSetUpSwitchDirection(String direction);

    void onSetUpContinuousWaterConsumption(String saveFlag,int waterConsumption);
    void onSetUpDurationContinuousWaterUse(String saveFlag,String mins);

    void onSetUpCoefficient(String coefficient);
}
