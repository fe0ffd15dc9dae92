/*
 * Converts between timestamp strings, Date objects and epoch milliseconds, and builds display text
 * from them. Timestamps in the isoFormatWithOffset pattern are always read and written in UTC,
 * while display output uses the device's default locale and time zone. Each formatter and Calendar
 * is created inside the call that uses it, so none is shared between calls. The only object-level
 * values are the pattern constants and the private dateFormat. Most parse-and-format methods catch
 * their exceptions and return an empty string, and the span helpers (formatDuration, hoursBetween,
 * minutesBetween and similar) all subtract results of parseIsoToMillis.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import com.spireon.kahu.R
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Plain year-month-day pattern, exposed read-only through getDateFormat.
     */
    private var dateFormat = "yyyy-MM-dd"
    const val defaultCount = 8
    private const val monthDayFullMonthFormat = "MMM dd, yyyy"
    /**
     * The +0000 is literal pattern text, not an offset field: formatting always appends it, and
     * parsing throws ParseException unless the input carries exactly that text there, so the
     * offset is never read and each caller sets UTC on the formatter itself.
     */
    const val isoFormatWithOffset = "yyyy-MM-dd'T'HH:mm:ss.SSS+0000"
    private const val dayOfMonthFormat = "dd"
    private const val monthFormat = "MMM"
    private const val yearFormat = "yyyy"
    /**
     * Filled by formatDateRange with start month, start day, end month, end day and the single
     * shared year.
     */
    private const val sameYearRangeFormat = "%s %d - %s %d, %s"
    /**
     * Filled with start month, start day, start year, end month, end day and end year.
     */
    private const val differentYearRangeFormat = "%s %d, %s - %s %d, %s"
    private const val time12hFormat = "hh:mm a"
    private const val time24hFormat = "HH:mm"
    private const val monthDayTimeFormat = "MMM dd, hh:mm a"
    private const val timeDateFormat = "hh:mm a MMM dd,yyyy"
    private const val dateTime12hFormat = "yyyy-MM-dd hh:mm a"
    private const val monthDaySlashFormat = "MM/dd"
    private const val utcIsoFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private const val longDateFormat = "MMMM dd, yyyy"
    private const val shortDateFormat = "MMM dd, yyyy"
    private const val slashDateFormat = "MM/dd/yyyy"
    private const val utcIsoMillisFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val isoDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss"
    private const val monthDayLongFormat = "MMMM dd"
    const val MMMM_YYYY = "MMMM yyyy"
    private const val dayFirstDateTimeFormat = "dd-MM-yyyy HH:mm:ss"
    private const val utcZoneId = "UTC"

    /**
     * Formats the given [inputDate] from [serverFormat] to [displayFormat]. An empty string is returned
     * if the date cannot be parsed.
     *
     * @return the formatted date.
     */
    fun reformatDate(inputDate: String?, serverFormat: String, displayFormat: String): String {
        // The server string is read in UTC with English month and day names, so parsing does not
        // depend on the device language.
        val inputDateFormat = SimpleDateFormat(serverFormat, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // Output uses the device zone, so the parsed UTC instant is shifted: 10:30 UTC prints as
        // 05:30 under a UTC-5 default zone.
        val outputDateFormat = SimpleDateFormat(displayFormat, Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        var reformatted = ""
        try {
            // toString turns a null input into the text "null", which fails to parse and leaves
            // the empty result.
            reformatted = inputDateFormat.parse(inputDate.toString())?.let {
                outputDateFormat.format(it)
            }.orEmpty()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return reformatted
    }

    /**
     * Reads a UTC timestamp in isoFormatWithOffset and prints the full month name and two-digit
     * day in the default locale; null or unmatched input gives an empty string.
     */
    @JvmStatic
    fun formatIsoAsMonthDay(isoDate: String?): String {
        var formattedDate = ""
        try {
            val inputFormat = SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            val outputFormat = SimpleDateFormat(monthDayLongFormat, Locale.getDefault())

            val parsedDate = if (isoDate != null) inputFormat.parse(isoDate) else null
            formattedDate = parsedDate?.let { date: Date? -> outputFormat.format(date!!) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedDate
    }

    @JvmStatic
    fun formatTime12h(date: Date?): String {
        var formatTime = ""
        try {
            // Android's DateFormat returns a CharSequence that is cast to String; any exception
            // here leaves the empty result.
            formatTime = DateFormat.format(time12hFormat, date) as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formatTime
    }

    /**
     * Converts a UTC isoFormatWithOffset timestamp to epoch milliseconds. Unmatched text,
     * including null turned into "null", gives -1, and a missing parse result gives 0; span
     * helpers subtract these values as they are.
     */
    @JvmStatic
    fun parseIsoToMillis(value: String?): Long {
        val sdf = SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val timeDate = sdf.parse(value.toString())
            return timeDate?.time ?: 0
        } catch (e: ParseException) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * Formats epoch milliseconds as UTC text in isoFormatWithOffset, the inverse of
     * parseIsoToMillis; the Calendar's zone does not move the instant, only the formatter's UTC
     * zone decides the printed fields.
     */
    @JvmStatic
    fun formatMillisIso(timestamp: Long): String =
        SimpleDateFormat(isoFormatWithOffset, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(utcZoneId)
        }.let {
            try {
                val dt = Calendar.getInstance().apply {
                    timeZone = TimeZone.getDefault()
                    timeInMillis = timestamp
                }.time
                it.format(dt)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.toString()

    /**
     * Prints only the time of a UTC timestamp in the device zone, choosing 24-hour or 12-hour form
     * from the user's system setting for the given context.
     */
    @JvmStatic
    fun formatTimeForLocale(isoDate: String?, context: Context?): String {
        val sdIn = SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH)
        sdIn.timeZone = TimeZone.getTimeZone("UTC")

        var formattedTime = ""
        try {
            val parsedDate = isoDate?.let { sdIn.parse(it) }
            val sdfOut = if (DateFormat.is24HourFormat(context)) {
                SimpleDateFormat(time24hFormat, Locale.getDefault())
            } else {
                SimpleDateFormat(time12hFormat, Locale.getDefault())
            }
            sdfOut.timeZone = TimeZone.getDefault()
            // The AM/PM markers are forced to the English strings whatever the default locale, so
            // 12-hour output always ends in AM or PM.
            val symbols = DateFormatSymbols(Locale.getDefault()).apply {
                amPmStrings = arrayOf("AM", "PM")

            }
            sdfOut.dateFormatSymbols = symbols

            parsedDate?.let {
                formattedTime = sdfOut.format(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedTime
    }

    /**
     * Same conversion as formatMillisIso, but hands back null itself when formatting throws.
     */
    @JvmStatic
    fun formatMillisIsoNullable(timestamp: Long): String? =
        SimpleDateFormat(isoFormatWithOffset, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(utcZoneId)
        }.let {
            try {
                val dt = Calendar.getInstance().apply {
                    timeZone = TimeZone.getDefault()
                    timeInMillis = timestamp
                }.time
                it.format(dt)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    private fun formatYear(date: Date): String {
        return SimpleDateFormat(yearFormat, Locale.getDefault()).format(date).toString()
    }

    /**
     * Subtracts one calendar day from now in the default zone and prints it with the full month
     * name.
     */
    @JvmStatic
    fun yesterdayLongDate(): String {
        val simpleDateFormat = SimpleDateFormat(longDateFormat, Locale.getDefault())
        val yesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
        }
        return simpleDateFormat.format(yesterday.time)
    }

    @JvmStatic
    fun isOlderThanTenDays(completedMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        val daysDifference = (now - completedMillis) / 1_000L / 60 / 60 / 24

        return daysDifference >= 10
    }

    /**
     * A null input means the current moment; the result is midnight of that day in the device
     * zone.
     */
    @JvmStatic
    fun startOfDay(inputDate: Date?): Date = Calendar.getInstance(TimeZone.getDefault()).apply {
        time = inputDate ?: Date()

        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Sets the last millisecond of the day, so startOfDay and endOfDay together bound the whole
     * day inclusively.
     */
    @JvmStatic
    fun endOfDay(inputDate: Date?): Date = Calendar.getInstance(TimeZone.getDefault()).apply {
        time = inputDate ?: Date()

        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time

    /**
     * The first moment of the month that holds the given date.
     */
    @JvmStatic
    fun startDayOfMonth(inputDate: Date): Date = startOfDay(Calendar.getInstance().apply {
        // The day is set to 1 first; startOfDay then clears the time of day.
        time = inputDate
        set(Calendar.DAY_OF_MONTH, 1)
    }.time)

    /**
     * The first moment of the month's last day, or of today while the month is running: the day a
     * month's trip range ends.
     */
    @JvmStatic
    fun endDayOfMonth(inputDate: Date): Date = startOfDay(Calendar.getInstance().apply {
        time = inputDate
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        // Compared against a fresh getNow call, and a second call supplies the clamped value.
        if (time.after(getNow())) time = getNow()
    }.time)

    @JvmStatic
    fun todayLongDate(): String {
        val simpleDateFormat = SimpleDateFormat(longDateFormat, Locale.getDefault())
        val currentDate = Calendar.getInstance()
        return simpleDateFormat.format(currentDate.time)
    }

    /**
     * Integer division truncates toward zero: a date 36 hours ago gives 1, and one 36 hours ahead
     * gives -1.
     */
    @JvmStatic
    fun daysSince(dateMillis: Long): Int {
        val now = System.currentTimeMillis()
        val difference = now - dateMillis
        // Get difference in days
        val daysDifference = difference / (1000 * 60 * 60 * 24)
        return daysDifference.toInt()
    }

    /**
     * Current month and day as two-digit numbers separated by a slash in the device zone; a
     * formatting exception yields an empty string.
     */
    @JvmStatic
    fun todayMonthDay(): String {
        val date: String
        try {
            date = Date().let {
                SimpleDateFormat(monthDaySlashFormat, Locale.getDefault()).apply {
                    timeZone = TimeZone.getDefault()
                }.format(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return date
    }

    /**
     * Prints a UTC timestamp with the full month name in the default locale; null becomes "null",
     * fails to parse and gives an empty string.
     */
    @JvmStatic
    fun formatIsoAsLongDate(isoDate: String?): String {
        val formattedDate: String? = try {
            val isoFormat =
                SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

            val simpleDateFormat = SimpleDateFormat(longDateFormat, Locale.getDefault())
            val isoParsed: Date? = isoFormat.parse(isoDate.toString())
            isoParsed?.let { simpleDateFormat.format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return formattedDate ?: ""
    }

    /**
     * parse(String) reads only the leading date-time part, so trailing milliseconds and offset
     * text are ignored; the value is taken as UTC.
     */
    fun formatIsoAsShortDate(isoDate: String?): String {
        var formattedDate = ""
        try {
            val inputFormat = SimpleDateFormat(isoDateTimeFormat, Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val outputFormat = SimpleDateFormat(shortDateFormat, Locale.getDefault())
            val parsedDate = if (isoDate != null) inputFormat.parse(isoDate) else null
            formattedDate = parsedDate?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedDate
    }

    /**
     * Abbreviated month, day and 12-hour time in the device zone, with English AM/PM; unmatched or
     * null input gives an empty string.
     */
    @JvmStatic
    fun formatIsoAsMonthDayTime(isoDate: String?): String {
        val sdIn = SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH)
        sdIn.timeZone = TimeZone.getTimeZone("UTC")
        var formattedTime = ""
        try {
            val parsedDate = sdIn.parse(isoDate.toString())
            val sdfOut = SimpleDateFormat(monthDayTimeFormat, Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            val symbols = DateFormatSymbols(Locale.getDefault()).apply {
                amPmStrings = arrayOf("AM", "PM")
            }
            sdfOut.dateFormatSymbols = symbols
            formattedTime = parsedDate?.let { sdfOut.format(it) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedTime
    }

    /**
     * Year-month-day with 12-hour time in the device zone; a null input skips parsing and returns
     * an empty string through orEmpty.
     */
    @JvmStatic
    fun formatIsoAsDateTime(isoDate: String?): String {
        val sdIn = SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH)
        sdIn.timeZone = TimeZone.getTimeZone("UTC")
        var formattedTime: String? = ""
        try {
            val parsedDate = isoDate?.let { sdIn.parse(it) }
            val sdfOut = SimpleDateFormat(dateTime12hFormat, Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            val symbols = DateFormatSymbols(Locale.getDefault()).apply {
                amPmStrings = arrayOf("AM", "PM")
            }
            sdfOut.dateFormatSymbols = symbols
            formattedTime = parsedDate?.let { sdfOut.format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedTime.orEmpty()
    }

    /**
     * 11, 12 and 13 are caught before the last-digit rule, so 12 gets "th" while 21 gets "st" and
     * 22 gets "nd".
     */
    @JvmStatic
    fun ordinalSuffix(day: Int): String {
        if (day in 11..13) return "th"
        return when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Builds readable text for the span between two UTC timestamps, showing days, hours and
     * minutes that are non-zero.
     */
    @JvmStatic
    fun formatDuration(start: String?, end: String?): String {
        val startMs = parseIsoToMillis(start)
        val endMs = parseIsoToMillis(end)

        val diffMs = endMs - startMs

        // Each unit is what remains after the larger unit: 90,061,000 ms gives 1 day, 1 hr, 1 min
        // and 1 sec, printed as "1 day 1 hr 1 min".
        val days = diffMs / (1000 * 60 * 60 * 24)
        val hours = (diffMs % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val minutes = (diffMs % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (diffMs % (1000 * 60)) / 1000

        return buildString {
            if (days > 0) {
                append("$days ")
                append(if (days > 1) "days" else "day")
            }
            if (hours > 0) {
                append(" $hours ")
                append(if (hours > 1) "hrs" else "hr")
            }
            if (minutes > 0) {
                append(" $minutes ")
                append("min")
            }
            // Seconds appear only for spans under a minute, so 45,000 ms prints "45 sec"; the
            // leading spaces on later parts are removed by trim when earlier parts are absent.
            if (days == 0L && hours == 0L && minutes == 0L) {
                append(" $seconds ")
                append("sec")
            }
        }.trim()
    }

    /**
     * Fractional hours, so 5,400,000 ms between the timestamps gives 1.5.
     */
    @JvmStatic
    fun hoursBetween(start: String?, end: String?): Double {
        val startMs = parseIsoToMillis(start)
        val endMs = parseIsoToMillis(end)
        return (endMs - startMs) / 1_000.0 / 3_600.0
    }

    /**
     * Whole minutes truncated toward zero, so 150,000 ms gives 2.
     */
    @JvmStatic
    fun minutesBetweenLong(start: String?, end: String?): Long {
        val startMs = parseIsoToMillis(start)
        val endMs = parseIsoToMillis(end)
        val diffMs = endMs - startMs
        return diffMs / (1000 * 60)
    }

    /**
     * Reads the hour of a UTC timestamp as seen in the device zone, e.g. 23:30 UTC gives 18 under
     * UTC-5; unmatched text returns -1.
     */
    fun getHourOfDay(isoDate: String?): Int {
        val inputFormat = SimpleDateFormat(isoFormatWithOffset, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        try {
            val parsedDate = inputFormat.parse(isoDate.toString())
            val calendar = Calendar.getInstance()
            if (parsedDate != null) {
                calendar.time = parsedDate
                return calendar.get(Calendar.HOUR_OF_DAY)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * Truncating division, so 47 hours gives 1 day.
     */
    fun hoursToDays(hours: Int): Int = hours / 24

    /**
     * Fractional minutes, so 90,000 ms gives 1.5.
     */
    @JvmStatic
    fun minutesBetween(start: String?, end: String?): Double {
        val startMs = parseIsoToMillis(start)
        val endMs = parseIsoToMillis(end)
        return (endMs - startMs) / 1_000.0 / 60.0
    }

    /**
     * Same arithmetic as minutesBetween.
     */
    fun minutesElapsed(start: String?, end: String?): Double {
        val startMs = parseIsoToMillis(start)
        val endMs = parseIsoToMillis(end)
        return (endMs - startMs) / 1_000.0 / 60.0
    }
    /**
     * The dd field is zero-padded, so toInt turns "03" into 3 and the result is the month
     * abbreviation followed by "3rd"; null input gives an empty string.
     */
    fun formatMonthDayOrdinal(date: Date?): String {
        if (date == null) {
            return ""
        }
        return try {
            val day = SimpleDateFormat(dayOfMonthFormat, Locale.getDefault()).format(date).toInt()
            val month = SimpleDateFormat(monthFormat, Locale.getDefault()).format(date)
            "$month $day${ordinalSuffix(day)}"
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            ""
        } catch (e: NullPointerException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Counts whole calendar months in UTC from the parsed timestamp to now, truncated; a future
     * timestamp gives a negative count.
     */
    fun monthsSince(date: String): Int {
        val from = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(parseIsoToMillis(date)),
            ZoneId.of(utcZoneId)
        )
        val to = ZonedDateTime.now(ZoneId.of(utcZoneId))
        return from.until(to, ChronoUnit.MONTHS).toInt()
    }

    fun getDateFormat(): String {
        return dateFormat
    }

    fun minutesToHours(minutes: Double): Double {
        return minutes / 60
    }

    /**
     * Unlike parseIsoToMillis, a missing parse result also gives -1, so any failure maps to the
     * same value.
     */
    fun parseIsoToMillisFallback(value: String?): Long {
        val sdf = SimpleDateFormat(isoFormatWithOffset, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val timeDate = sdf.parse(value.toString())
            timeDate?.time ?: -1
        } catch (e: ParseException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Splits minutes into whole hours and leftover whole minutes: 125.5 gives "2h 5m", 60 gives
     * "1h", and anything under one minute gives "0m".
     */
    fun formatMinutesAsHoursMinutes(totalMinutes: Double): String {
        val remainingMinutes = (totalMinutes % 60.0).toInt()
        val hours = (totalMinutes / 60.0).toInt()

        val hoursPart = if (hours > 0) "${hours}h" else ""
        val minutesPart = if (remainingMinutes > 0) "${remainingMinutes}m" else ""

        return when {
            hoursPart.isNotBlank() && minutesPart.isNotBlank() -> "$hoursPart $minutesPart"
            hoursPart.isNotBlank() -> hoursPart
            minutesPart.isNotBlank() -> minutesPart
            else -> "0m"
        }
    }

    fun formatHoursAsDays(context: Context?, timeToDisplay: String): String {
        // Reads the first space-separated token as an integer, e.g. "50 hrs" gives 50; a
        // non-integer token throws NumberFormatException out of this method.
        val hours = timeToDisplay.split(" ")[0].toInt()
        // Only counts above 24 are converted, so "50 hrs" becomes the number_of_days text with 2
        // while "24 hrs" is returned unchanged; a null context leaves an empty format string and
        // an empty result.
        val stringFormat = if (hours > 24) {
            String.format(context?.getString(R.string.number_of_days).orEmpty(), hoursToDays(hours))
        } else {
            timeToDisplay
        }
        return stringFormat
    }

    /**
     * Parses a UTC isoFormatWithOffset timestamp into a Date, returning null on any failure.
     */
    fun parseIsoDate(dateString: String?): Date? {
        val dateFormat = SimpleDateFormat(isoFormatWithOffset, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return try {
            dateFormat.parse(dateString.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("DefaultLocale")
    fun formatDateRange(startDate: Date, endDate: Date): String {
        var formattedDateRange = ""
        try {
            // dd gives a zero-padded day; toInt drops the padding so the range shows 3 rather than
            // 03.
            val startDay =
                SimpleDateFormat(dayOfMonthFormat, Locale.getDefault()).format(startDate).toString()
                    .toInt()
            val endDay =
                SimpleDateFormat(dayOfMonthFormat, Locale.getDefault()).format(endDate).toString()
                    .toInt()
            // Years are compared as formatted text; when equal the year is printed once at the
            // end, otherwise after each side.
            formattedDateRange =
                if (SimpleDateFormat(yearFormat, Locale.getDefault()).format(startDate) == SimpleDateFormat(
                        yearFormat,
                        Locale.getDefault()
                    ).format(endDate)
                ) {
                    String.format(
                        sameYearRangeFormat,
                        SimpleDateFormat(monthFormat, Locale.getDefault()).format(startDate),
                        startDay,
                        SimpleDateFormat(monthFormat, Locale.getDefault()).format(endDate),
                        endDay,
                        formatYear(endDate)
                    )
                } else {
                    String.format(
                        differentYearRangeFormat,
                        SimpleDateFormat(monthFormat, Locale.getDefault()).format(startDate),
                        startDay,
                        formatYear(startDate),
                        SimpleDateFormat(monthFormat, Locale.getDefault()).format(endDate),
                        endDay,
                        formatYear(endDate)
                    )
                }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return formattedDateRange
    }

    /**
     * Reads a UTC date-time without milliseconds; parse(String) ignores trailing text, and a
     * mismatch returns null.
     */
    fun parseUtcDate(date: String): Date? = try {
        SimpleDateFormat(isoDateTimeFormat, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone(utcZoneId)
        }.parse(date)

    } catch (_: ParseException) {
        null
    }

    fun Date.toStartOfDay(): Date = startOfDay(this)

    fun Date.toEndOfDay(): Date = endOfDay(this)

    /**
     * A null date counts from now; negative values move backwards across month and year
     * boundaries.
     */
    fun addDays(value: Int, date: Date?): Date =
        Calendar.getInstance().apply {
            date?.let { time = it }
            add(Calendar.DAY_OF_MONTH, value)
        }.time

    /**
     * Adds the given number of years to now and formats the result with the caller's pattern in
     * the default locale.
     */
    fun formatYearsFromNow(numberOfYears: Int, responseDateFormat: String) = SimpleDateFormat(
        responseDateFormat,
        Locale.getDefault()
    ).format(
        Calendar.getInstance().apply {
            add(Calendar.YEAR, numberOfYears)
        }.time
    )


    /**
     * Goes back seven days from the input, or from now when it is null, and returns midnight of
     * that day in the device zone.
     */
    fun getStartOfLastWeek(inputDate: Date?): Date =
        Calendar.getInstance(TimeZone.getDefault()).apply {
            time = inputDate ?: Date()

            // Subtract 7 days to get the date one week ago
            add(Calendar.DAY_OF_YEAR, -7)

            // Reset time to midnight
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    fun getNow(): Date =  Calendar.getInstance(TimeZone.getDefault()).time

    /**
     * Current time as day-first text in UTC, not the device zone.
     */
    fun formatNowDayFirst() =
        SimpleDateFormat(
            dayFirstDateTimeFormat,
            Locale.getDefault()
        ).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.let {
            it.format(Date())
        }
    fun daysBetweenMillis(start: Long, end: Long): Long {
        // Each timestamp is formatted to UTC text and parsed back, which keeps the millisecond
        // value; the difference is then cut to whole 24-hour periods, so 36 hours gives 1.
        val startMs = parseIsoToMillis(formatMillisIso(start))
        val endMs = parseIsoToMillis(formatMillisIso(end))
        val diffMs = endMs - startMs
        val days = diffMs / (1000 * 60 * 60 * 24)
        return days
    }

    fun getMonthDayYearFormat() = monthDayFullMonthFormat

    fun getIsoFormatWithOffset() = isoFormatWithOffset

    /**
     * Whole days from a date string in the caller's pattern until now; empty input or unmatched
     * text gives 0.
     */
    fun daysBetween(dateString: String, dateFormat: String): Int {
        if (TextUtils.isEmpty(dateString)) return 0

        val startDate = try {
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            val fromDate = sdf.parse(dateString)
            // A missing parse result falls back to now, which makes the count 0.
            fromDate ?: Date()
        } catch (e: ParseException) {
            return 0
        }

        val startTime = startDate.time
        val endTime = System.currentTimeMillis()

        return daysBetweenMillis(startTime, endTime).toInt()
    }

    fun getShortDateFormat() = shortDateFormat
    fun getSlashDateFormat() = slashDateFormat
}
