package app.travel.legs

/**
 * Which subclass of a base type a JSON object stands for: the value of its type field names the
 * subclass, as LegTypeRegistry sets up for the legs of a trip.
 */
class LegTypeMap private constructor(
    val baseType: Class<*>,
    val typeField: String,
    val subtypes: Map<String, Class<*>>
) {

    class LegTypeMapBuilder(private val baseType: Class<*>) {
        private var typeField = "type"
        private val subtypes = LinkedHashMap<String, Class<*>>()

        fun typeField(name: String): LegTypeMapBuilder = apply { typeField = name }

        fun subtype(label: String, type: Class<*>): LegTypeMapBuilder = apply {
            require(baseType.isAssignableFrom(type)) { "$type is no ${baseType.simpleName}" }
            subtypes[label] = type
        }

        fun build(): LegTypeMap = LegTypeMap(baseType, typeField, subtypes.toMap())
    }
}
