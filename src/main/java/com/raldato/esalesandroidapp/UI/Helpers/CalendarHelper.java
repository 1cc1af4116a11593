/*
 * Static date helpers that each build a fresh Calendar in the device's default time zone, read or
 * shift one field, and return a Date, an int, or a field as a decimal string. Month names come
 * from AppConstants lists indexed by Calendar's zero-based month. The ordering helpers compare
 * full millisecond timestamps, while areTheTwoDatesEqual_InTermsOf_Day_Month_Year ignores the time
 * of day. computeAvailableStartEndDates combines these to walk a selected date range one day at a
 * time and split it into the free stretches left between blocked ranges.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import android.content.Context;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarHelper {

    /**
     * Adds as many days as the given date's month has to the first of that month, so 15 March
     * and 31 January give 1 April and 1 February.
     */
    public static Date navigateTo_NextMonth_FromDate(Date date) {
        Date returnDate = new Date(date.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(returnDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        returnDate = calendar.getTime();
        // Counts the days of the month the first of the month now sits in; adding that many moves
        // to the first of the next month, and December rolls into January of the next year.
        int noOfDays = noOfDays_OfAMonth_ForDate(returnDate);
        return dateByAddingDaysTo(returnDate, noOfDays);
    }
    public static int noOfDays_OfAMonth_ForDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // getActualMaximum gives the real length for this date's month and year, so February
        // yields 29 in a leap year and 28 otherwise.
        int noOfDays = calendar.getActualMaximum(Calendar.DATE);
        return noOfDays;
    }
    public static String dayOfWeekFromDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday returns "2".
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return String.valueOf(dayOfWeek);

    }
    public static String dayOfMonthFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayofMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(dayofMonth);
    }
    public static String monthFullFormFromDate(Context context, Date date) {
        String monthFullFormString = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, so a March date looks up index 2 of the full-name list.
        int monthCount = calendar.get(Calendar.MONTH);
        monthFullFormString = AppConstants.getMonthFullFormName(context).get(monthCount);
        return monthFullFormString;
    }
    public static String monthShortFormFromDate(Context context, Date date) {

        String monthShortFormString = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int monthCount = calendar.get(Calendar.MONTH);
        monthShortFormString = AppConstants.getMonthShortFormName(context).get(monthCount);
        return monthShortFormString;
    }
    /**
     * The index goes straight to the list with no range check, in the same zero-based form that
     * monthIndex returns.
     */
    public static String monthShortForm_AtIndex(Context context, int index) {
        String str = AppConstants.getMonthShortFormName(context).get(index);
        return str;
    }
    /**
     * Zero-based: January gives 0 and December gives 11.
     */
    public static int monthIndex(Date date) {
        int index;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        index = calendar.get(Calendar.MONTH);
        return index;
    }
    public static String yearFromDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int YearCount = calendar.get(Calendar.YEAR);
        return String.valueOf(YearCount);
    }

    public static Date dateByAddingDaysTo(Date date, int noOfDays) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over month and year boundaries and accepts negative counts, so adding
        // -1 to the first of March gives the last day of February.
        calendar.add(Calendar.DATE, noOfDays);
        return calendar.getTime();
    }
    public static int diffInDaysBetweenTwoDates(Date date1, Date date2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        cal1 = (Calendar) cal1.clone();
        cal2 = (Calendar) cal2.clone();
        // Within one year the result is the absolute gap between day-of-year numbers, with time of
        // day ignored; day 10 and day 32 give 22.
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            return Math.abs(cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR));
        } else {
            // Swaps so cal1 holds the later year, which keeps the result non-negative whatever the
            // argument order.
            if (cal2.get(Calendar.YEAR) > cal1.get(Calendar.YEAR)) {
                Calendar temp = cal1;
                cal1 = cal2;
                cal2 = temp;
            }
            int extraDays = 0;
            // Read before the loop because the loop moves cal1 back through the years.
            int dayOfYear1 = cal1.get(Calendar.DAY_OF_YEAR);

            // Each pass steps cal1 back one year and adds that year's length, so this sums the
            // whole years from cal2's year up to the year before the later date; from the last day
            // of a 365-day year to the first day of the next, it adds 365 once, then 365 - 365 + 1
            // gives 1.
            while (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
                int i = -1;

                cal1.add(Calendar.YEAR, i);
                // getActualMaximum() important for leap years
                extraDays += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // Subtracting cal2's day-of-year removes the part of its year already passed, and
            // adding the later date's original day-of-year counts into its own year.
            extraDays -= cal2.get(Calendar.DAY_OF_YEAR);
            extraDays += dayOfYear1;
            return extraDays;
        }
    }


    /**
     * Keeps the calendar day in the default time zone and returns its midnight, so two times on
     * the same day become equal under compareTo.
     */
    public static Date dateBySettingItsTimeToAllZero(Date date) {

        Calendar calendar = Calendar.getInstance();
        int i = 0;
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, i);
        calendar.set(Calendar.MINUTE, i);
        calendar.set(Calendar.SECOND, i);
        calendar.set(Calendar.MILLISECOND, i);
        return calendar.getTime();
    }
    public static boolean areTheTwoDatesEqual_InTermsOf_Day_Month_Year(Date date1, Date date2) {

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        // Only the day, month and year fields are compared, so two times on the same day count as
        // equal even though compareTo would order them.
        if (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean doesThisDateFallInBetween(Date thisDate, Date startDate, Date endDate) {

        boolean doesFallInBetween = false;

        // Both ends are inclusive and compared to the millisecond, so a date on the end day but
        // later in the day than endDate falls outside.
        if (thisDate.compareTo(startDate) >= 0 &&
                thisDate.compareTo(endDate) <= 0) {
            doesFallInBetween = true;
        }
        return doesFallInBetween;
    }

    public static boolean isThisDateLessThanOrEqualToOtherDate(Date thisDate, Date otherDate) {
        int i = thisDate.compareTo(otherDate);
        if (i <= 0) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isThisDateGreaterThanOrEqualToOtherDate(Date thisDate, Date otherDate) {
        int i = thisDate.compareTo(otherDate);
        if (i >= 0) {
            return true;
        }
        else {
            return false;
        }
    }
    public static boolean isThisDateGreaterThanOtherDate(Date thisDate, Date otherDate) {
        int i = thisDate.compareTo(otherDate);
        if (i > 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Walks from userSelectedFromDate to userSelectedToDate one day at a time and appends each
     * free stretch as a start in availableStartDates and a matching end in availableEndDates; the
     * output lists are only appended to. blockedStartDates and blockedEndDates are read as
     * parallel lists, each index one inclusive blocked range, so blockedEndDates needs at least as
     * many entries. Example: selecting the 1st to the 10th with the 4th to the 6th blocked gives
     * the 1st to the 3rd and the 7th to the 10th.
     */
    public static void computeAvailableStartEndDates(final Date userSelectedFromDate, final Date userSelectedToDate, ArrayList<Date> blockedStartDates, ArrayList<Date> blockedEndDates, ArrayList<Date> availableStartDates, ArrayList<Date> availableEndDates) {

        if (blockedStartDates.size() > 0) {

            boolean doesThisDateFallInBetweenAnyBlockedDateRange = false;
            Date currentAvialableStartDate = null;
            Date companyUserSelectedFromDate = userSelectedFromDate;
            Date companyDate = companyUserSelectedFromDate;
            
            while (isThisDateLessThanOrEqualToOtherDate(companyDate,userSelectedToDate)) {

                doesThisDateFallInBetweenAnyBlockedDateRange = false;
                Date blockedEndDate = null;

                // The first blocked range containing the day wins, and its end is kept for the
                // skip below.
                for (int i = 0; i < blockedStartDates.size(); i++) {

                    if (doesThisDateFallInBetween(companyDate,blockedStartDates.get(i), blockedEndDates.get(i))) {

                        doesThisDateFallInBetweenAnyBlockedDateRange = true;
                        blockedEndDate = (blockedEndDates.get(i));
                        break;
                    }
                }
                // A blocked day closes an open range on the previous day; a blocked day with no
                // open range adds nothing.
                if (currentAvialableStartDate != null &&
                        doesThisDateFallInBetweenAnyBlockedDateRange == true) {
                    Date currentAvailableEndDate = dateByAddingDaysTo(companyDate, -1);
                    availableStartDates.add(currentAvialableStartDate);
                    availableEndDates.add(currentAvailableEndDate);
                    currentAvialableStartDate = null;
                }
                else if (doesThisDateFallInBetweenAnyBlockedDateRange == false) {
                    if (currentAvialableStartDate == null) {

                        // The first free day opens a range, recorded right away only when that
                        // day is also the selected end date.
                        currentAvialableStartDate = companyDate;

                        if (areTheTwoDatesEqual_InTermsOf_Day_Month_Year(companyDate,userSelectedToDate)) {
                            availableStartDates.add(currentAvialableStartDate);
                            availableEndDates.add(userSelectedToDate);
                        }
                    } else if (areTheTwoDatesEqual_InTermsOf_Day_Month_Year(companyDate,userSelectedToDate)) {
                        availableStartDates.add(currentAvialableStartDate);
                        availableEndDates.add(userSelectedToDate);
                    }
                }
                // skip to the end of the blocked range the date fell into
                if (doesThisDateFallInBetweenAnyBlockedDateRange) {
                    companyDate = blockedEndDate;
                }
                // After a blocked day this lands on the day after the blocked end, so the days
                // inside that range are not visited one by one.
                companyDate = dateByAddingDaysTo(companyDate, 1);
            }
        } else {
            // With no blocked ranges, the whole selection is one free range.
            availableStartDates.add(userSelectedFromDate);
            availableEndDates.add(userSelectedToDate);
        }
    }

}
