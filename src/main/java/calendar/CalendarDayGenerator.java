package calendar;

import com.meltelor.danaai.libbase.R;
import com.alritro.repository.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day labels of one month for date pickers: the day number followed by the app's "day" word
 * (R.string.day), e.g. "1day" ... "31day".
 */
public final class CalendarDayGenerator {

    private CalendarDayGenerator() {
    }

    /**
     * @param month 1 to 12
     */
    public static List<String> createDayList(int year, int month) {
        String suffix = BaseApplication.getInstance().getString(R.string.day);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>(days);
        for (int day = 1; day <= days; day++) {
            list.add(day + suffix);
        }
        return list;
    }
}
