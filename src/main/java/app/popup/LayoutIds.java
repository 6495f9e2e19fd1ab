/*
 * Declares named int constants, all public static final, so the numbers can be referred to by
 * name. Most get their value in the declaration and are compile-time constants. Sixteen of the
 * _xpopup fields are instead blank finals that get their values in the static block when the class
 * initializes. Those sixteen are not constants: they cannot serve as switch case labels, and
 * reading one forces this class to load. The class is abstract and holds no instance state, and no
 * two fields share a value.
 */
package app.popup;

public abstract class LayoutIds
{
	/**
	 * Blank final with no value here; it must be assigned exactly once in the static block, or the
	 * class will not compile.
	 */
	public static final int _xpopup_center_impl_loading;
		
	/**
	 * Unlike its _xpopup neighbours, this field has an initializer. Its value 2131558411 sits
	 * between those the static block gives _xpopup_center_popup_view (2131558410) and
	 * _xpopup_drawer_popup_view (2131558412), so the _xpopup numbers run without gaps or repeats.
	 */
	public static final int _xpopup_divider = 2131558411;
	
	/**
	 * From here to abc_tooltip the values rise by exactly one per field, 2131558417 through
	 * 2131558444, continuing straight on from the last _xpopup value 2131558416.
	 */
	public static final int abc_action_bar_title_item = 2131558417;

	public static final int abc_action_bar_up_container = 2131558418;

	public static final int abc_action_menu_item_layout = 2131558419;

	public static final int abc_action_menu_layout = 2131558420;

	public static final int abc_action_mode_bar = 2131558421;

	public static final int abc_action_mode_close_item_material = 2131558422;

	public static final int abc_activity_chooser_view = 2131558423;

	public static final int abc_activity_chooser_view_list_item = 2131558424;

	public static final int abc_alert_dialog_button_bar_material = 2131558425;

	public static final int abc_alert_dialog_material = 2131558426;

	public static final int abc_alert_dialog_title_material = 2131558427;

	public static final int abc_cascading_menu_item_layout = 2131558428;

	public static final int abc_dialog_title_material = 2131558429;

	public static final int abc_expanded_menu_layout = 2131558430;

	public static final int abc_list_menu_item_checkbox = 2131558431;

	public static final int abc_list_menu_item_icon = 2131558432;

	public static final int abc_list_menu_item_layout = 2131558433;

	public static final int abc_list_menu_item_radio = 2131558434;

	public static final int abc_popup_menu_header_item_layout = 2131558435;

	public static final int abc_popup_menu_item_layout = 2131558436;

	public static final int abc_screen_content_include = 2131558437;

	public static final int abc_screen_simple = 2131558438;

	public static final int abc_screen_simple_overlay_action_mode = 2131558439;

	public static final int abc_screen_toolbar = 2131558440;

	public static final int abc_search_dropdown_item_icons_2line = 2131558441;

	public static final int abc_search_view = 2131558442;

	public static final int abc_select_dialog_material = 2131558443;

	public static final int abc_tooltip = 2131558444;

	/**
	 * Numbering jumps here: custom_dialog is 2131558529, well past abc_tooltip's 2131558444, and
	 * the next field is 2131558531, so no field in this class holds 2131558530.
	 */
	public static final int custom_dialog = 2131558529;

	/**
	 * The design_ fields climb by one from 2131558531 to 2131558545 with no gaps.
	 */
	public static final int design_bottom_navigation_item = 2131558531;

	public static final int design_bottom_sheet_dialog = 2131558532;

	public static final int design_layout_snackbar = 2131558533;

	public static final int design_layout_snackbar_include = 2131558534;

	public static final int design_layout_tab_icon = 2131558535;

	public static final int design_layout_tab_text = 2131558536;

	public static final int design_menu_item_action_area = 2131558537;

	public static final int design_navigation_item = 2131558538;

	public static final int design_navigation_item_header = 2131558539;

	public static final int design_navigation_item_separator = 2131558540;

	public static final int design_navigation_item_subheader = 2131558541;

	public static final int design_navigation_menu = 2131558542;

	public static final int design_navigation_menu_item = 2131558543;

	public static final int design_text_input_end_icon = 2131558544;

	public static final int design_text_input_start_icon = 2131558545;

	/**
	 * The material_ fields form another unbroken run, 2131558855 to 2131558868, followed by a gap
	 * of three numbers before the mtrl_ run starts.
	 */
	public static final int material_chip_input_combo = 2131558855;

	public static final int material_clock_display = 2131558856;

	public static final int material_clock_display_divider = 2131558857;

	public static final int material_clock_period_toggle = 2131558858;

	public static final int material_clock_period_toggle_land = 2131558859;

	public static final int material_clockface_textview = 2131558860;

	public static final int material_clockface_view = 2131558861;

	public static final int material_radial_view_group = 2131558862;

	public static final int material_textinput_timepicker = 2131558863;

	public static final int material_time_chip = 2131558864;

	public static final int material_time_input = 2131558865;

	public static final int material_timepicker = 2131558866;

	public static final int material_timepicker_dialog = 2131558867;

	public static final int material_timepicker_textinput_display = 2131558868;

	/**
	 * mtrl_ values run one by one from 2131558872 to 2131558900. Initialized fields like these are
	 * inlined into callers at compile time, so a changed value reaches other classes only once
	 * they are recompiled.
	 */
	public static final int mtrl_alert_dialog = 2131558872;

	public static final int mtrl_alert_dialog_actions = 2131558873;

	public static final int mtrl_alert_dialog_title = 2131558874;

	public static final int mtrl_alert_select_dialog_item = 2131558875;

	public static final int mtrl_alert_select_dialog_multichoice = 2131558876;

	public static final int mtrl_alert_select_dialog_singlechoice = 2131558877;

	public static final int mtrl_calendar_day = 2131558878;

	public static final int mtrl_calendar_day_of_week = 2131558879;

	public static final int mtrl_calendar_days_of_week = 2131558880;

	public static final int mtrl_calendar_horizontal = 2131558881;

	public static final int mtrl_calendar_month = 2131558882;

	public static final int mtrl_calendar_month_labeled = 2131558883;

	public static final int mtrl_calendar_month_navigation = 2131558884;

	public static final int mtrl_calendar_months = 2131558885;

	public static final int mtrl_calendar_vertical = 2131558886;

	public static final int mtrl_calendar_year = 2131558887;

	public static final int mtrl_layout_snackbar = 2131558888;

	public static final int mtrl_layout_snackbar_include = 2131558889;

	public static final int mtrl_navigation_rail_item = 2131558890;

	public static final int mtrl_picker_actions = 2131558891;

	public static final int mtrl_picker_dialog = 2131558892;

	public static final int mtrl_picker_fullscreen = 2131558893;

	public static final int mtrl_picker_header_dialog = 2131558894;

	public static final int mtrl_picker_header_fullscreen = 2131558895;

	public static final int mtrl_picker_header_selection_text = 2131558896;

	public static final int mtrl_picker_header_title_text = 2131558897;

	public static final int mtrl_picker_header_toggle = 2131558898;

	public static final int mtrl_picker_text_input_date = 2131558899;

	public static final int mtrl_picker_text_input_date_range = 2131558900;

	/**
	 * The notification_ values are not contiguous: 2131558910 and 2131558911, then 2131558918 and
	 * 2131558919, then 2131558923 and 2131558924, skipping numbers no field here uses.
	 */
	public static final int notification_action = 2131558910;

	public static final int notification_action_tombstone = 2131558911;

	public static final int notification_template_custom_big = 2131558918;

	public static final int notification_template_icon_group = 2131558919;

	public static final int notification_template_part_chronometer = 2131558923;

	public static final int notification_template_part_time = 2131558924;

	/**
	 * Three consecutive select_dialog_ values, 2131558975 to 2131558977, followed by the lone
	 * support_simple_spinner_dropdown_item at 2131558997.
	 */
	public static final int select_dialog_item_material = 2131558975;

	public static final int select_dialog_multichoice_material = 2131558976;

	public static final int select_dialog_singlechoice_material = 2131558977;

	public static final int support_simple_spinner_dropdown_item = 2131558997;

	/**
	 * From test_action_chip through text_view_without_line_height the values form one unbroken
	 * run, 2131558999 to 2131559013, the largest in the class.
	 */
	public static final int test_action_chip = 2131558999;

	public static final int test_chip_zero_corner_radius = 2131559000;

	public static final int test_design_checkbox = 2131559001;

	public static final int test_design_radiobutton = 2131559002;

	public static final int test_navigation_bar_item_layout = 2131559003;

	public static final int test_reflow_chipgroup = 2131559004;

	public static final int test_toolbar = 2131559005;

	public static final int test_toolbar_custom_background = 2131559006;

	public static final int test_toolbar_elevation = 2131559007;

	public static final int test_toolbar_surface = 2131559008;

	public static final int text_view_with_line_height_from_appearance = 2131559009;

	public static final int text_view_with_line_height_from_layout = 2131559010;

	public static final int text_view_with_line_height_from_style = 2131559011;

	public static final int text_view_with_theme_line_height = 2131559012;

	public static final int text_view_without_line_height = 2131559013;

	/**
	 * The remaining _xpopup fields are blank finals like _xpopup_center_impl_loading; their values
	 * are set only in the static block below.
	 */
	public static final int _xpopup_adapter_text;

	public static final int _xpopup_adapter_text_match;
	
	public static final int _xpopup_attach_impl_list;
	
	public static final int _xpopup_attach_popup_view;
	
	public static final int _xpopup_bottom_impl_list;
	
	public static final int _xpopup_bottom_popup_view;
	
	public static final int _xpopup_bubble_attach_popup_view;
	
	public static final int _xpopup_center_impl_confirm;
	
	public static final int _xpopup_center_impl_list;
	
	public static final int _xpopup_center_popup_view;	
	public static final int _xpopup_drawer_popup_view;
	
	public static final int _xpopup_fullscreen_popup_view;
	
	public static final int _xpopup_image_viewer_popup_view;
	
	public static final int _xpopup_partshadow_popup_view;
	
	public static final int _xpopup_position_popup_view;

	/**
	 * Runs once, when the class is first initialized, before any of these blank finals can be read
	 * from outside. It assigns 2131558400 through 2131558416 in rising order, skipping 2131558411,
	 * which _xpopup_divider already holds.
	 */
	static
	{
		_xpopup_adapter_text = 2131558400;
		_xpopup_adapter_text_match = 2131558401;
		_xpopup_attach_impl_list = 2131558402;
		_xpopup_attach_popup_view = 2131558403;
		_xpopup_bottom_impl_list = 2131558404;
		_xpopup_bottom_popup_view = 2131558405;
		_xpopup_bubble_attach_popup_view = 2131558406;
		_xpopup_center_impl_confirm = 2131558407;
		_xpopup_center_impl_list = 2131558408;
		// Assigns the field declared at the very top of the class; removing this line leaves that
		// field unassigned and the class fails to compile.
		_xpopup_center_impl_loading = 2131558409;
		_xpopup_center_popup_view = 2131558410;
		_xpopup_drawer_popup_view = 2131558412;
		_xpopup_fullscreen_popup_view = 2131558413;
		_xpopup_image_viewer_popup_view = 2131558414;
		_xpopup_partshadow_popup_view = 2131558415;
		_xpopup_position_popup_view = 2131558416;
	}
	
}
