package no.calvadex.reise.persistence.room.database

/**
 * The type converters that KKReiseDatabase names. It has none: the DAO implementations store
 * every enum as its Int value themselves, and none of them asks for a converter.
 */
class EnumConverter
