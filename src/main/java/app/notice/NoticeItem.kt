package app.notice

import search.adapter.ListItem

/** The dismissable notice card at the top of the stops page. */
class NoticeItem : ListItem
