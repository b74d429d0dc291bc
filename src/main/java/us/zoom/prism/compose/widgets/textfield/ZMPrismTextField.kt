package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.AlertTriangleIcon
import us.zoom.prism.compose.icons.CheckmarkIcon
import us.zoom.prism.compose.icons.CloseCircleIcon
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** The state a [ZMTextField] shows: its trailing icon, border and text colour follow it. */
sealed class TextFieldState {
    object Default : TextFieldState()
    object Normal : TextFieldState()
    /** Shows a clear button that calls onClickClear. */
    object Clearable : TextFieldState()
    object Focused : TextFieldState()
    object Success : TextFieldState()
    object Error : TextFieldState()
    object Disabled : TextFieldState()
    object ReadOnly : TextFieldState()
}

/** The container of a [ZMTextField]: a border (Outlined, Ghost) or a fill (Filled, Tonal, Opaque). */
sealed class TextFieldVariation {
    object Outlined : TextFieldVariation()
    object Ghost : TextFieldVariation()
    object Filled : TextFieldVariation()
    object Tonal : TextFieldVariation()
    object Opaque : TextFieldVariation()
}

/**
 * The field's text style: the ambient style with the state's text colour (an explicit [color]
 * wins) and the size's font size, weight and line height.
 */
@Composable
fun textFieldTextStyle(color: Color? = null, state: TextFieldState, dimens: TextFieldDimens): TextStyle {
    val colors = ZMPrismThemeColors.getColors()
    val contentColor = color ?: when (state) {
        TextFieldState.Disabled -> colors.textSecondary.copy(alpha = 0.6f)
        TextFieldState.ReadOnly -> colors.textSecondary
        else -> colors.textFieldText
    }
    return LocalTextStyle.current.copy(
        color = contentColor,
        fontSize = dimens.leadingItemSize,
        fontWeight = dimens.shape,
        lineHeight = dimens.trailingItemSize,
    )
}

/**
 * Container colour by state and variation (Outlined and Ghost stay transparent, read-only fields
 * take the secondary fill); the indicator is the highlight when Focused, the danger colour on
 * Error, else the variation's border.
 */
@Composable
fun textFieldColors(state: TextFieldState, variation: TextFieldVariation): TextFieldColors {
    val colors = ZMPrismThemeColors.getColors()
    val containerColor = when (variation) {
        TextFieldVariation.Outlined, TextFieldVariation.Ghost -> Color.Transparent
        TextFieldVariation.Filled, TextFieldVariation.Opaque -> if (state == TextFieldState.ReadOnly) colors.fillSecondary else colors.background
        TextFieldVariation.Tonal -> colors.fillSecondary
    }
    val indicatorColor = when (state) {
        TextFieldState.Focused -> colors.textHighlight
        TextFieldState.Error -> colors.dangerBackground
        TextFieldState.Success -> colors.progressIndicator
        else -> if (variation == TextFieldVariation.Outlined) colors.borderColor else Color.Transparent
    }
    return TextFieldDefaults.colors(
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        disabledContainerColor = containerColor,
        errorContainerColor = containerColor,
        cursorColor = colors.textHighlight,
        focusedIndicatorColor = if (state == TextFieldState.Error) indicatorColor else colors.textHighlight,
        unfocusedIndicatorColor = indicatorColor,
        disabledIndicatorColor = indicatorColor,
        errorIndicatorColor = colors.dangerBackground,
        focusedPlaceholderColor = colors.textSecondary,
        unfocusedPlaceholderColor = colors.textSecondary,
        focusedLabelColor = colors.textSecondary,
        unfocusedLabelColor = colors.textSecondary,
        focusedSupportingTextColor = if (state == TextFieldState.Error) colors.dangerBackground else colors.textSecondary,
        unfocusedSupportingTextColor = if (state == TextFieldState.Error) colors.dangerBackground else colors.textSecondary,
        focusedTrailingIconColor = indicatorColor,
        unfocusedTrailingIconColor = indicatorColor,
    )
}

/**
 * Text field built on a basic text field. Its colors, text style, trailing icon and container follow
 * the given state, variation and size. A caller's trailing icon replaces the state's icon (the clear
 * button when Clearable, a check mark on Success, a warning on Error).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZMTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onClickClear: () -> Unit = {},
    hintStr: String? = null,
    labelStr: String? = null,
    supportingStr: String? = null,
    size: TextFieldDimens = TextFieldDimens.LargeTextFieldDimens,
    state: TextFieldState = TextFieldState.Normal,
    variation: TextFieldVariation = TextFieldVariation.Outlined,
    readOnly: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val enabled = state != TextFieldState.Disabled
    val textStyle = textFieldTextStyle(state = state, dimens = size)
    val colors = textFieldColors(state, variation)
    val iconSize = size.trailingItemSize.value.dp
    val label: (@Composable () -> Unit)? = labelStr?.let { { Text(text = it) } }
    val placeholder: (@Composable () -> Unit)? = hintStr?.let { { Text(text = it, style = textStyle) } }
    val supportingText: (@Composable () -> Unit)? = supportingStr?.let { { Text(text = it) } }
    val realTrailingIcon: (@Composable () -> Unit)? = trailingIcon ?: when (state) {
        TextFieldState.Clearable -> {
            {
                Icon(
                    imageVector = PrismIcons.Filled.CloseCircleIcon,
                    contentDescription = "",
                    modifier = Modifier.size(iconSize).clickable(onClick = onClickClear),
                    tint = ZMPrismThemeColors.getColors().iconTint,
                )
            }
        }
        TextFieldState.Success -> {
            { Icon(imageVector = PrismIcons.Filled.CheckmarkIcon, contentDescription = null, modifier = Modifier.size(iconSize)) }
        }
        TextFieldState.Error -> {
            { Icon(imageVector = PrismIcons.Filled.AlertTriangleIcon, contentDescription = null, modifier = Modifier.size(iconSize)) }
        }
        else -> null
    }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.sizeIn(minHeight = size.minHeight),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(ZMPrismThemeColors.getColors().textHighlight),
    ) { innerTextField ->
        // Outlined fields and the Success and Error states draw a bordered container; others a filled box.
        if (variation == TextFieldVariation.Outlined || state == TextFieldState.Success || state == TextFieldState.Error) {
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = state == TextFieldState.Error,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = realTrailingIcon,
                prefix = prefix,
                suffix = suffix,
                supportingText = supportingText,
                colors = colors,
                contentPadding = size.contentPadding,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = enabled,
                        isError = state == TextFieldState.Error,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = size.cornerSize,
                    )
                },
            )
        } else {
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = realTrailingIcon,
                prefix = prefix,
                suffix = suffix,
                supportingText = supportingText,
                shape = size.cornerSize,
                colors = colors,
                contentPadding = size.contentPadding,
            )
        }
    }
}
