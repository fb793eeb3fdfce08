/*
 * Holds mutable search and paging state as static fields shared by all callers; logged-in starts
 * true.
 */
package app.constants2;

public class AppState {
    public static String searchKeyword = "";
    public static int pageIndex = 0;
    public static int pageSize = 0;
    public static int totalCount;
    public static int totalPages;
    public static String previousSearchKeyword = "";
    public static String selectedCategory = "";
    public static boolean isLoggedIn = true;
}
