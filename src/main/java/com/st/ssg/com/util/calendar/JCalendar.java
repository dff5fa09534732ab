/*
 * Names the Japanese public holiday, if any, on a given date, and returns null for an ordinary
 * day. getHolidayName tries three checks in order and the first match wins: a named holiday from
 * checkNationalHoliday, then a substitute holiday, then a day lying between two holidays.
 * checkNationalHoliday is the base rule table and returns an empty string for no holiday; the
 * other two checks call it on neighbouring dates. The class holds no state and all its methods are
 * static.
 */
package com.st.ssg.com.util.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日本の休日
 */
public final class JCalendar {

    /**
     * コンストラクタ
     */
    private JCalendar() {}

    /**
     * 日付から休日を取得
     * @param year -年
     * @param month -月
     * @param date -日付
     * @return 休日名
     */
    public static String getHolidayName(int year,int month,int date) {
        // 日付のカレンダーを取得
        Calendar cal = new GregorianCalendar(year, month-1, date);
        //休日情報を取得
        return getHolidayName(cal);
    }

    /**
     * 日付から休日を取得
     * @param date -日付
     * @return 休日名
     */
    public static String getHolidayName(Calendar date) {
        // A date that is itself a named holiday returns here, so it is never reported as a
        // substitute or in-between holiday.
        String name = checkNationalHoliday(date);
        if (name != null && name.length() != 0) {
            //祝日
            return name;
        }
        if (isSubstituteHoliday(date)) {
            //振替休日
            return "振替休日";
        }
        if (isHolidaysByLow(date)) {
            //国民の休日
            return "国民の休日";
        }
        // 休日ではない日
        return null;
    }
    /**
     * @param date -日付
     * @return 振替休日
     */
    private static boolean isSubstituteHoliday(Calendar date) {
        // パラメータを変換
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (date.before(new GregorianCalendar(1973, Calendar.APRIL, 12))) {
            //1973年4月12日以前は振替休日は存在しない
            return false;
        }
        //曜日(日曜日=1)
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        //同じ週の日曜日の日付を算出
        int sunday = (day - dayOfWeek) + 1;
        // 日曜日のカレンダーを取得
        Calendar checkDate = new GregorianCalendar(year, month - 1, sunday);
        // checkDate is the Sunday of the target's week. A day of zero or less, e.g. day 2 on a
        // Tuesday (3) giving 0, rolls back into the previous month because GregorianCalendar is
        // lenient by default.
        if ("".equals(checkNationalHoliday(checkDate))) {
            //その週の日曜日が祝日ではない時は、振替休日は存在しない
            return false;
        }
        // From 2007 every day from Monday up to the target must be a holiday. For example,
        // 2008-05-06 (Tuesday) has Sunday May 4 (みどりの日) and Monday May 5 (こどもの日), so the method
        // returns true.
        if(year >= 2007) {
            // 日曜日の翌日から対象日の前日まですべて祝日の場合、振替休日
            Calendar target = new GregorianCalendar(year, month - 1, day);
            // checkDate is changed in place, so from here on it no longer holds the Sunday.
            checkDate.add(Calendar.DAY_OF_MONTH, 1);
            while (checkDate.before(target)) {
                if ("".equals(checkNationalHoliday(checkDate))) {
                    // A non-holiday earlier in the week means that day already took the
                    // substitute.
                    return false;
                }
                checkDate.add(Calendar.DAY_OF_MONTH, 1);
            }
            return true;
        } else {
            //月曜日の場合、振替休日
            if (dayOfWeek == Calendar.MONDAY) {
                return true;
            }
            return false;
        }
    }


    /**
     * @param date -日付
     * @return 国民の休日
     */
    private static boolean isHolidaysByLow(Calendar date) {
        int year = date.get(Calendar.YEAR);
        if (date.before(new GregorianCalendar(1985, Calendar.DECEMBER, 27))) {
            //1985年12月27日以前は国民の休日は存在しない
            return false;
        }
        // From 2007 a named holiday is excluded. Before 2007 Sundays and substitute days are
        // excluded instead, so 2006-05-04 (Thursday) reaches the neighbour check.
        if(year >= 2007) {
            if(!"".equals(checkNationalHoliday(date))) {
                // 祝日の場合
                return false;
            }
        } else {
            // 日曜の場合 NG
            if(date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                return false;
            } else if(isSubstituteHoliday(date)) {
                // 振替対象日場合 NG
                return false;
            }
        }
        // The clones let the method step a day back and a day forward without changing the
        // caller's date.
        Calendar checkDate1 = (Calendar) date.clone();
        checkDate1.add(Calendar.DAY_OF_MONTH, -1);
        Calendar checkDate2 = (Calendar) date.clone();
        checkDate2.add(Calendar.DAY_OF_MONTH, 1);
        // Only named holidays count as neighbours; a substitute or in-between neighbour does not.
        if ( ! "".equals(checkNationalHoliday(checkDate1)) && ! "".equals(checkNationalHoliday(checkDate2))) {
            //前日と翌日がともに祝日の場合、国民の休日
            return true;
        } else {
            return false;
        }
    }


    /**
     * 春分の日
     * 年代ごとの近似式で3月の日付を算出する。2150年を超える場合は-1。
     * @param year -年
     * @return 日
     */
    private static int getVernalEquinoxDay(int year) {
        // For 2024 the formula gives 20.8431 + 10.6565 − 11 = 20.4996, which floors to March 20.
        // Dividing by 4d makes floor round years before 1980 toward negative infinity.
        int result = -1;
        if (year <= 1979) {
            result = (int) Math.floor(20.8357 + (0.242194 * (year - 1980)) - Math.floor((year - 1980) / 4d));
        } else if (year <= 2099) {
            result = (int) Math.floor(20.8431 + (0.242194 * (year - 1980)) - Math.floor((year - 1980) / 4d));
        } else if (year <= 2150) {
            result = (int) Math.floor(21.851 + (0.242194 * (year - 1980)) - Math.floor((year - 1980) / 4d));
        }
        return result;
    }

    /**
     * 秋分の日
     * 年代ごとの近似式で9月の日付を算出する。2150年を超える場合は-1。
     * @param year -年
     * @return 日
     */
    private static int getAutumnalEquinoxDay(int year) {
        // For 2009 the formula gives 23.2488 + 7.0236 − 7 = 23.27, which floors to September 23.
        int result = -1;
        if (year <= 1979) {
            result = (int) Math.floor(23.2588 + (0.242194 * (year - 1980)) - Math.floor((year - 1980) / 4d));
        } else if (year <= 2099) {
            result = (int) Math.floor(23.2488 + (0.242194 * (year - 1980)) - Math.floor((year - 1980) / 4d));
        } else if (year <= 2150) {
            result = (int) Math.floor(24.2488 + (0.242194 * (year - 1980)) - Math.floor((year - 1980) / 4d));
        }
        return result;
    }

    /**
     * 祝日名を取得
     * 祝日ではない場合は空文字を返す
     * @param date -日付
     * @return 祝日名
     */
    private static String checkNationalHoliday(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        String result = "";
        // No date before 1948-07-20 is a holiday.
        if (date.before(new GregorianCalendar(1948, Calendar.JULY, 20))) {
            return result;
        }
        //1）一回きりのもの(皇室の慶事など)
        if (date.equals(new GregorianCalendar(1959, Calendar.APRIL, 10))) {
            // Calendar.equals also compares the exact millisecond and the calendar settings. These
            // dates therefore match only midnight dates built like those from the int overload.
            return "皇太子明仁親王の結婚の儀";
        } else if (date.equals(new GregorianCalendar(1989, Calendar.FEBRUARY, 24))) {
            return "昭和天皇の大喪の礼";
        } else if (date.equals(new GregorianCalendar(1990, Calendar.NOVEMBER, 12))) {
            return "即位の礼正殿の儀";
        } else if (date.equals(new GregorianCalendar(1993, Calendar.JUNE, 9))) {
            return "皇太子徳仁親王の結婚の儀";
        }
        // DAY_OF_WEEK_IN_MONTH counts days 1–7 as 1 and days 8–14 as 2. Together with dayOfWeek 2
        // (Monday) it picks the nth Monday; e.g. 2009-09-21 gives 3.
        int dayOfWeekInMonth = date.get(Calendar.DAY_OF_WEEK_IN_MONTH); //　第dayOfWeekInMonth週
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK); //曜日
        // 月ごとに祝日を判定
        switch (month) {
        // Day 1 is tested first, so it is named in every year. January 15 is used only before
        // 2000.
        case 1:
            if (day == 1) {
                // 1月1日
                result = "元日";
            } else if (year >= 2000) {
                // 1月第二月曜日
                if (dayOfWeekInMonth == 2 && dayOfWeek == 2) {
                    result = "成人の日";
                }
            } else if (day == 15) {
                result = "成人の日";
            }
            break;
        case 2:
            if (year >= 1967) {
                if (day == 11) {
                    result = "建国記念の日";
                }
            }
            break;
        case 3:
            // 春分の日
            if (day == getVernalEquinoxDay(year)) {
                result = "春分の日";
            }
            break;
        // April 29 is always a holiday, but its name depends on whether the year is from 2007,
        // from 1989 to 2006, or earlier.
        case 4:
            if (year >= 2007) {
                if (day == 29) {
                    result = "昭和の日";
                }
            } else if (year >= 1989) {
                if (day == 29) {
                    result = "みどりの日";
                }
            } else {
                if (day == 29) {
                    result = "天皇誕生日";
                }
            }
            break;
        // Before 2007 May 4 has no name of its own and can only become an in-between holiday.
        case 5:
            if (year >= 2007) {
                if (day == 3) {
                    result = "憲法記念日";
                } else if (day == 4) {
                    result = "みどりの日";
                } else if (day == 5) {
                    result = "こどもの日";
                }
            } else {
                if (day == 3) {
                    result = "憲法記念日";
                } else if (day == 5) {
                    result = "こどもの日";
                }
            }
            break;
        case 7:
            if (year >= 2003) {
                // 7月第三月曜日
                if (dayOfWeekInMonth == 3 && dayOfWeek == 2) {
                    result = "海の日";
                }
            } else if (year >= 1996) {
                if (day == 20) {
                    result = "海の日";
                }
            }
            break;
        // The 敬老の日 check runs after the equinox check and overwrites result. If both fall on one
        // day, 敬老の日 is returned.
        case 9:
            // 秋分の日
            if (day == getAutumnalEquinoxDay(year)) {
                result = "秋分の日";
            }
            // 9月第三月曜日
            if (year >= 2003) {
                if (dayOfWeekInMonth == 3 && dayOfWeek == 2) {
                    result = "敬老の日";
                }
            } else if (year >= 1966) {
                if (day == 15) {
                    result = "敬老の日";
                }
            }
            break;
        case 10:
            // 10月第二月曜日
            if (year >= 2000) {
                if (dayOfWeekInMonth == 2 && dayOfWeek == 2) {
                    result = "体育の日";
                }
            } else if (year >= 1966) {
                if (day == 10) {
                    result = "体育の日";
                }
            }
            break;
        case 11:
            if (day == 3) {
                result = "文化の日";
            } else if (day == 23) {
                result = "勤労感謝の日";
            }
            break;
        case 12:
            if (year >= 1989) {
                if (day == 23) {
                    result = "天皇誕生日";
                }
            }
            break;
        }
        // Months 6 and 8 have no case, so for them the empty string is returned.
        return result;
    }
}
