package us.zoom.zmsg.fragment.composebox;

/**
 * What a chat's compose box is asked to do, or is told happened, passed to its panels: keyboard
 * changes, the input panel's state, menus, editing and scheduling a message, Giphy and the text
 * format menu.
 */
public enum Action {
    OpenKeyboard,
    CloseKeyboard,
    OnKeyboardOpen,
    OnKeyboardClosed,
    UpdateInputPanel,
    ResetInputPanel,
    DefaultInputPanel,
    EmojiPanelUpdate,
    UpdateMenus,
    OpenMentionPopWinodw,
    TurnAppSelected,
    SessionUpdated,
    EditMessage,
    ScheduleMessage,
    ShowGiphy,
    ShowFormatTextMenu,
    HideFormatTextMenu
}
